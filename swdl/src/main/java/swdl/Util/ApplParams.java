/*
 * Settings come from swdl.properties in the working folder, read into one Properties object the
 * first time instance() is called and never read again, so edits to the file take effect only in a
 * new process. Each getter looks its key up on every call, trims the text, and parses it, falling
 * back to the default written in that getter. The one instance is created lazily and shared by the
 * whole program.
 */
package swdl.Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * The program's settings, read once from swdl.properties in the working folder. A missing file or
 * key gives the default.
 */
public class ApplParams
{
    private static final String FILE = "ApplParams.java";
    private static final String PARAMS_FILE = "swdl.properties";
    /**
     * Stays null until the first instance() call builds the object and loads the file.
     */
    private static ApplParams m_instance = null;

    private Properties m_props = new Properties();

    private ApplParams()
    {
        // try-with-resources closes the stream whether or not load succeeds.
        try (FileInputStream in = new FileInputStream(PARAMS_FILE))
        {
            m_props.load(in);
        }
        catch (IOException e)
        {
            // A missing or unreadable file leaves m_props empty, so every getter then returns its
            // default.
            SwdlLogger.warn(FILE, "Cannot read " + PARAMS_FILE + ", using defaults: " + e.getMessage());
        }
    }

    /**
     * Synchronized so that two threads making the first call at once still create and load only
     * one instance.
     */
    public static synchronized ApplParams instance()
    {
        if (m_instance == null)
            m_instance = new ApplParams();

        return m_instance;
    }

    private String getString(String key, String def)
    {
        // getProperty returns def when the key is absent; trim also removes stray spaces at the
        // end of a value in the file.
        return m_props.getProperty(key, def).trim();
    }

    private int getInt(String key, int def)
    {
        // The default goes through String.valueOf and back through parseInt, so it shares the
        // parsing path: with targetSnmpPort absent, "161" becomes 161. Text that is not a number
        // makes parseInt throw NumberFormatException to the caller.
        return Integer.parseInt(getString(key, String.valueOf(def)));
    }

    private boolean getBoolean(String key)
    {
        // parseBoolean gives true only for "true" in any letter case, so "yes" or "1" read as
        // false.
        return Boolean.parseBoolean(getString(key, "false"));
    }

    public String getAuditLevel()
    {
        return getString("auditLevel", "WARN");
    }

    public String getWriteOutStdErrLogFile()
    {
        // Returned as text, not parsed, so the caller decides how to read it.
        return getString("writeOutStdErrLogFile", "false");
    }

    public boolean checkDebugFlag(int bit)
    {
        // debugFlags is a bit mask tested against the given bits: with debugFlags=5, bit 4 gives
        // 5&4=4, so true, and bit 2 gives 0, so false.
        return (getInt("debugFlags", 0) & bit) != 0;
    }

    public int getTargetSnmpPort()
    {
        return getInt("targetSnmpPort", 161);
    }

    public String getSnmpReadCommunity()
    {
        return getString("snmpReadCommunity", "public");
    }

    public int getSnmpRetries()
    {
        return getInt("snmpRetries", 1);
    }

    public int getSnmpTimeout()
    {
        return getInt("snmpTimeout", 2000);
    }

    public int getDiscoverySnmpRetries()
    {
        return getInt("discoverySnmpRetries", 1);
    }

    public int getDiscoverySnmpTimeout()
    {
        return getInt("discoverySnmpTimeout", 3000);
    }

    /**
     * The address the devices fetch the software from.
     */
    public InetAddress getSwdlManagerIpAddress()
    {
        try
        {
            // getByName accepts either a literal address or a host name, which it resolves.
            return InetAddress.getByName(getString("swdlManagerIpAddress", "127.0.0.1"));
        }
        catch (UnknownHostException e)
        {
            SwdlLogger.error(FILE, "Unknown swdlManagerIpAddress: " + e.getMessage());
            // A name that cannot be resolved is logged and replaced by the loopback address rather
            // than thrown.
            return InetAddress.getLoopbackAddress();
        }
    }

    /**
     * The folder of the log files, ending with a separator.
     */
    public String getLogPath()
    {
        String path = getString("logPath", "./");
        // A separator is added only when none ends the text: "logs" becomes "logs/", while "logs\"
        // is kept as it is.
        return path.endsWith("/") || path.endsWith("\\") ? path : path + "/";
    }

    public String getRepositoryPath()
    {
        return getString("repositoryPath", "repository");
    }

    public int getSftpPort()
    {
        return getInt("sftpPort", 2222);
    }

    public String getSftpPassword()
    {
        return getString("sftpPassword", "");
    }

    /**
     * Each of these flags is false unless its key is present and set to true.
     */
    public boolean getSLKSupport_MultisiteBaseRadio() { return getBoolean("slkSupport.MultisiteBaseRadio"); }
    public boolean getSLKSupport_MultisiteController() { return getBoolean("slkSupport.MultisiteController"); }
    public boolean getSLKSupport_Comparator() { return getBoolean("slkSupport.Comparator"); }
    public boolean getSLKSupport_RepeaterSiteController() { return getBoolean("slkSupport.RepeaterSiteController"); }
    public boolean getSLKSupport_SiteRepeater() { return getBoolean("slkSupport.SiteRepeater"); }
    public boolean getSLKSupport_ConvRptr() { return getBoolean("slkSupport.ConvRptr"); }
    public boolean getSLKSupport_HPDSiteController() { return getBoolean("slkSupport.HPDSiteController"); }
    public boolean getSLKSupport_HPDBaseRadio() { return getBoolean("slkSupport.HPDBaseRadio"); }
    public boolean getSLKSupport_ConventionalSiteController() { return getBoolean("slkSupport.ConventionalSiteController"); }
    public boolean getSLKSupport_ConventionalBaseRadio() { return getBoolean("slkSupport.ConventionalBaseRadio"); }
    public boolean getSLKSupport_ConventionalComparator() { return getBoolean("slkSupport.ConventionalComparator"); }
    public boolean getSLKSupport_ReferenceDistributionModule() { return getBoolean("slkSupport.ReferenceDistributionModule"); }
    public boolean getSLKSupport_VoiceProcessingModule() { return getBoolean("slkSupport.VoiceProcessingModule"); }
}
