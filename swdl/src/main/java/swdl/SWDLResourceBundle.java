/*
 * Looks up the message bundle by its fixed base name on each call, for the default locale.
 */
package swdl;

import java.util.ResourceBundle;

/**
 * The program's message bundle, swdl.Util.SwdlResourceBundle.
 */
public class SWDLResourceBundle
{
    private static final String BUNDLE_NAME = "swdl.Util.SwdlResourceBundle";

    public static ResourceBundle getResourceBundle()
    {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
