/*
 * Maps a legacy device name to its newer display name. The one static method builds a table of
 * sixteen legacy/new pairs from CssConstants. It scans the table case-insensitively and returns
 * the new name of the first match, or null when nothing matches, logging entry and exit around the
 * lookup.
 */
package css.core.util;

/**
 * Convert Device Names
 */
public class ConvertDeviceNameUtilities implements CssConstants {
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvertDeviceNameUtilities.class);

    /**
     * convert the given external name to the mapped new device name
     * @param externalName the external name
     * @return the mapped new device name (or null if not found)
     */
    public static String convertExternalDeviceName(String externalName) {
        LOG.enter("convertExternalDeviceName", externalName);
        String result = null;
        // The table is rebuilt on every call: column 0 is the legacy name compared with the input,
        // and column 1 is the value returned. The CR row maps "Conventional Repeater" to the same
        // text, so that name comes back unchanged.
        String[][] nameMap = new String[][]{
            {CssConstants.ISR_DEVICE_NAME, CssConstants.NEW_ISR_DEVICE_NAME},
            {CssConstants.LSS_DEVICE_NAME, CssConstants.NEW_LSS_DEVICE_NAME},
            {CssConstants.SSC_DEVICE_NAME, CssConstants.NEW_SSC_DEVICE_NAME},
            {CssConstants.ISC_DEVICE_NAME, CssConstants.NEW_ISC_DEVICE_NAME},
            {CssConstants.CM_DEVICE_NAME, CssConstants.NEW_CM_DEVICE_NAME},
            {CssConstants.CR_DEVICE_NAME, CssConstants.NEW_CR_DEVICE_NAME},
            {CssConstants.HPDSC_DEVICE_NAME, CssConstants.NEW_HPDSC_DEVICE_NAME},
            {CssConstants.HPDBR_DEVICE_NAME, CssConstants.NEW_HPDBR_DEVICE_NAME},
            {CssConstants.GCPCSC_DEVICE_NAME, CssConstants.NEW_GCPCSC_DEVICE_NAME},
            {CssConstants.GCM8000_DEVICE_NAME, CssConstants.NEW_GCM8000_DEVICE_NAME},
            {CssConstants.GCM8000_CONV_DEVICE_NAME, CssConstants.NEW_GCM8000_CONV_DEVICE_NAME},
            {CssConstants.SMARTX_DEVICE_NAME, CssConstants.NEW_SMARTX_DEVICE_NAME},
            {CssConstants.VPM_DEVICE_NAME, CssConstants.NEW_VPM_DEVICE_NAME},
            {CssConstants.CONVBR_DEVICE_NAME, CssConstants.NEW_CONVBR_DEVICE_NAME},
            {CssConstants.RDM_DEVICE_NAME, CssConstants.NEW_RDM_DEVICE_NAME},
            {CssConstants.TMG_DEVICE_NAME, CssConstants.NEW_TMG_DEVICE_NAME}
        };
        for (int i = 0; i < nameMap.length; i++ ) {
            // equalsIgnoreCase is called on the table entry, so a null externalName makes it
            // return false rather than throw, and the method returns null. For example, "isr"
            // matches ISR_DEVICE_NAME and returns NEW_ISR_DEVICE_NAME, while a name outside the
            // table, such as "GCP 8000", also gives null.
            if (nameMap[i][0].equalsIgnoreCase(externalName)) {
                result = nameMap[i][1];
                break;
            }
        }
        LOG.exit("convertExternalDeviceName", result);
        return result;
    }
}
