// Stand-in for the maker's FTP server library (not available): an anonymous, read-only FTP
// server over Apache FtpServer, set up from key/value parameters (port, root).
package Ftp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.log4j.Logger;

public class FTPHandler
{
    private static final Logger LOG = Logger.getLogger(FTPHandler.class);
    private static final int DEFAULT_PORT = 21;

    /** Every parameter given; only "port" and "root" are used. */
    private final Map<String, String> m_params = new HashMap<String, String>();
    private FtpServer m_server = null;

    public void setParameter(String key, String value)
    {
        m_params.put(key, value);
    }

    /** Starts the server with the parameters given so far. A failure is logged, not thrown. */
    public synchronized void setupDone()
    {
        stopService();
        try
        {
            ListenerFactory listener = new ListenerFactory();
            listener.setPort(getPort());

            BaseUser anonymous = new BaseUser();
            anonymous.setName("anonymous");
            anonymous.setHomeDirectory(new File(m_params.getOrDefault("root", ".")).getAbsolutePath());
            // No WritePermission: the user may only read.
            List<Authority> authorities = new ArrayList<Authority>();
            authorities.add(new ConcurrentLoginPermission(0, 0));
            anonymous.setAuthorities(authorities);

            UserManager users = new PropertiesUserManagerFactory().createUserManager();
            users.save(anonymous);

            FtpServerFactory factory = new FtpServerFactory();
            factory.addListener("default", listener.createListener());
            factory.setUserManager(users);

            FtpServer server = factory.createServer();
            server.start();
            m_server = server;
            LOG.info("FTP server started on port " + getPort() + ", root " + anonymous.getHomeDirectory());
        }
        catch (Exception e)
        {
            LOG.error("FTP server could not start on port " + m_params.get("port") + ": " + e);
        }
    }

    public synchronized void stopService()
    {
        if (m_server != null)
        {
            m_server.stop();
            m_server = null;
            LOG.info("FTP server stopped");
        }
    }

    public synchronized boolean serverRunning()
    {
        return m_server != null && !m_server.isStopped();
    }

    /** The configured port (21 when none or not a number). */
    public Integer getPort()
    {
        try
        {
            return Integer.valueOf(m_params.get("port").trim());
        }
        catch (RuntimeException e)
        {
            return DEFAULT_PORT;
        }
    }
}
