// Stand-in for the maker's server-manager library (not available): keeps the registered
// transfer services, starts them and hands them out by transfer mode.
package pnm.srvmgr;

import java.util.EnumMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ServerManager
{
    private static final Logger LOG = Logger.getLogger(ServerManager.class);
    private static ServerManager instance = null;

    private final Map<TransferService.TransferMode, TransferService> m_services =
            new EnumMap<TransferService.TransferMode, TransferService>(TransferService.TransferMode.class);
    private String m_serverIp = null;

    private ServerManager()
    {
    }

    public static synchronized ServerManager getInstance()
    {
        if (instance == null)
        {
            instance = new ServerManager();
        }
        return instance;
    }

    public void setServerIp(String ip)
    {
        m_serverIp = ip;
    }

    /**
     * Keeps the service (replacing one of the same mode) and starts it.
     * @return true when the service runs after the start.
     */
    public synchronized boolean registerService(TransferService service)
    {
        m_services.put(service.getTransferMode(), service);
        boolean running = service.startService();
        if (running)
        {
            LOG.info(service.getTransferMode() + " transfer service running on port " + service.getServicePort());
        }
        else
        {
            LOG.error(service.getTransferMode() + " transfer service did not start (port " + service.getServicePort() + ")");
        }
        return running;
    }

    /** The registered service of that mode, or null. */
    public synchronized TransferService getService(TransferService.TransferMode mode)
    {
        return m_services.get(mode);
    }
}
