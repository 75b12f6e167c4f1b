/*
 * Enumerates device types, each carrying a short DNS label, a legacy name and a newer display name
 * taken from CssConstants. getDeviceByName resolves either form of name back to a constant, and
 * the getters return the stored strings with entry and exit logging.
 */
package css.core.util;

public enum Devices {
    /**
     * DNS labels are not unique: SSC and ISC share "sc", LSS and ISR share "chan", and CR has an
     * empty label. A label therefore cannot be used to find a single constant.
     */
    CM("cmp", CssConstants.GCM8000_DEVICE_NAME, CssConstants.NEW_GCM8000_DEVICE_NAME),
    CONVCM("convcm", CssConstants.GCM8000_CONV_DEVICE_NAME, CssConstants.NEW_GCM8000_CONV_DEVICE_NAME),
    CONVBR("convbr", CssConstants.CONVBR_DEVICE_NAME, CssConstants.NEW_CONVBR_DEVICE_NAME),
    GCPCSC("csc", CssConstants.GCPCSC_DEVICE_NAME, CssConstants.NEW_GCPCSC_DEVICE_NAME),
    HPDBR("hpdchan", CssConstants.HPDBR_DEVICE_NAME, CssConstants.NEW_HPDBR_DEVICE_NAME),
    HPDSC("dsc", CssConstants.HPDSC_DEVICE_NAME, CssConstants.NEW_HPDSC_DEVICE_NAME),
    VPM("vpm", CssConstants.VPM_DEVICE_NAME, CssConstants.NEW_VPM_DEVICE_NAME),
    LSS("chan", CssConstants.LSS_DEVICE_NAME ,CssConstants.NEW_LSS_DEVICE_NAME),
    SSC("sc", CssConstants.SSC_DEVICE_NAME, CssConstants.NEW_SSC_DEVICE_NAME),
    RDM("rdm", CssConstants.RDM_DEVICE_NAME, CssConstants.NEW_RDM_DEVICE_NAME),
    ISC("sc", CssConstants.ISC_DEVICE_NAME, CssConstants.NEW_ISC_DEVICE_NAME),
    ISR("chan", CssConstants.ISR_DEVICE_NAME, CssConstants.NEW_ISR_DEVICE_NAME),
    SMARTX("smx", CssConstants.SMARTX_DEVICE_NAME, CssConstants.NEW_SMARTX_DEVICE_NAME),
    TMG("tmg", CssConstants.TMG_DEVICE_NAME, CssConstants.NEW_TMG_DEVICE_NAME),
    CR("",  CssConstants.CR_DEVICE_NAME, CssConstants.NEW_CR_DEVICE_NAME);

    private static final CssLogger LOG = CssLogger.getCssLogger(Devices.class);
    private final String m_sNewDevName;
    private final String m_sDevName;
    private final String m_sDnsDeviceName;

    /**
     * Arguments arrive in the order DNS label, legacy name, new name, which differs from the order
     * of the fields.
     */
    private Devices(String dnsDeviceName, String devName, String newDevName) {
        m_sNewDevName = newDevName;
        m_sDevName = devName;
        m_sDnsDeviceName = dnsDeviceName;
    }

    public String getNewDevName() {
        LOG.enter("getNewDevName");
        LOG.exit("getNewDevName", m_sNewDevName);
        return m_sNewDevName;
    }

    public String getDevName() {
        LOG.enter("getDevName");
        LOG.exit("getDevName", m_sDevName);
        return m_sDevName;
    }

    public String getDnsName() {
        LOG.enter("getDnsName");
        LOG.exit("getDnsName", m_sDnsDeviceName);
        return m_sDnsDeviceName;
    }

    /**
     * Compares with case-sensitive equals against both names: "HPD Base Radio" and "HPDBR" both
     * return HPDBR, but "hpdbr" returns null, unlike the case-insensitive
     * ConvertDeviceNameUtilities. The loop does not break, so if two constants shared a name the
     * later one would win. A null or unknown name gives null.
     */
    public static Devices getDeviceByName(String name) {
        LOG.enter("getDeviceByName", name);
        Devices match = null;

        for (Devices device : values()) {
            if (device.getDevName().equals(name) || device.getNewDevName().equals(name)) {
                match = device;
            }
        }

        LOG.exit("getDeviceByName", match);
        return match;
    }
}
