// Stand-in for the host's CORBA helper of the application launcher (not available; process
// control over CORBA is not rebuilt): it only records whether the arguments name the launcher.
package pnm.corba;

public class CorbaUtil
{
    private static CorbaUtil c_instance = null;

    private boolean m_initialized = false;

    private CorbaUtil()
    {
    }

    public static synchronized CorbaUtil instance()
    {
        if (c_instance == null)
        {
            c_instance = new CorbaUtil();
        }
        return c_instance;
    }

    /**
     * @return true when the arguments hold "-ORBInitialHost <host>"
     */
    public synchronized boolean init(String[] args)
    {
        for (int i = 0; args != null && i + 1 < args.length; i++)
        {
            if ("-ORBInitialHost".equals(args[i]) && args[i + 1].length() != 0)
            {
                m_initialized = true;
            }
        }
        return m_initialized;
    }

    public synchronized boolean isInitialized()
    {
        return m_initialized;
    }
}
