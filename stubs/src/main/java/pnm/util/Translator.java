// Stand-in for the maker's translation library (not available): loads a resource bundle and
// keeps it under a numeric id.
package pnm.util;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class Translator
{
    private static final Map<Integer, ResourceBundle> c_bundles = new HashMap<Integer, ResourceBundle>();

    private Translator()
    {
    }

    /**
     * Loads the bundle (MissingResourceException when it cannot be found) and keeps it under the id,
     * replacing an earlier one.
     */
    public static synchronized void createTranslator(int id, String bundleName)
    {
        c_bundles.put(Integer.valueOf(id), ResourceBundle.getBundle(bundleName));
    }
}
