// Stand-in for the host's process control of the application launcher (not available; process
// control over CORBA is not rebuilt): records the frame as the application's window.
package pnm.core.processcontrol;

import java.awt.Frame;

import ApplnLauncher.ALProcessPackage.applicationNotAllowed;

import pnm.corba.CorbaUtil;

public class user_auth
{
    private static Frame c_appWindow = null;
    private static String c_appName = null;

    /**
     * @throws applicationNotAllowed when CorbaUtil was not initialised
     */
    public user_auth(Frame frame, String appName) throws applicationNotAllowed
    {
        if (!CorbaUtil.instance().isInitialized())
        {
            throw new applicationNotAllowed("Application launcher not initialised for " + appName);
        }
        synchronized (user_auth.class)
        {
            c_appWindow = frame;
            c_appName = appName;
        }
    }
}
