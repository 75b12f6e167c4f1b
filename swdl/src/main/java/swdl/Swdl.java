/*
 * Starts the software download application and holds a few static helpers for byte, hex and IP
 * text conversions. main runs one fixed sequence. It configures log4j from the class-path
 * properties file, optionally sends standard error to a file, sets the shell app ID, and takes a
 * single-instance file lock. It then sets SNMP and translator parameters, shows a splash while
 * connecting to the application launcher and registering the ftp and sftp services, and finally
 * opens the create-operation window. The ignoreAppLauncher flag is set during startup and later
 * read by changeAppLauncherFrame.
 */
package swdl;

import ApplnLauncher.ALProcessPackage.applicationNotAllowed;

import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.WString;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.Loader;

import pnm.corba.CorbaUtil;
import pnm.core.processcontrol.user_auth;
import pnm.srvmgr.ServerManager;
import pnm.ui.UIConstants;
import pnm.ui.UIDialog;
import pnm.util.PnmSnmp;
import pnm.util.Translator;

import swdl.Bridge.SwdlBridge;
import swdl.Gui.SwdlSplash;
import swdl.Operations.OperationsManager;
import swdl.ProgressLogs.SWDLLogManager;
import swdl.Sftp.Sftpd;
import swdl.Util.AppLock;
import swdl.Util.ApplParams;
import swdl.Util.Ftpd;
import swdl.Util.SWDLLog;
import swdl.Util.SwdlConstants;
import swdl.Util.SwdlLogger;

/**
 * Entry point of the Software Download application.
 * SWDL requires the log4j.properties file to be found on the class path.
 *
 */

public class Swdl
{

    /**
     * Passed as a wide string to the native shell call in main.
     */
    private static final String PIN_UNPIN_APPLICATION_ID = "Acme.NM.SoftwareDownload";
    private static final String WIN7 = "6.1";
    private static final String FILE = "Swdl.java";
    /**
     * Milliseconds: the splash stays up at least this long, counting the time already spent on
     * launcher and service setup.
     */
    private static final int MIN_SPLASH_DURATION = 6000;

    /**
     * Never shown here. It carries the application icon and is the owner of the warning dialogs
     * raised during startup, including those raised before main reaches the icon step.
     */
    protected static JFrame defaultFrame = new JFrame();
    /**
     * Becomes true when no launcher connection exists or can be made, so that
     * changeAppLauncherFrame later does nothing.
     */
    private static boolean ignoreAppLauncher = false;
    /**
     * Both keys must be present in log4j.properties; configureLoggingFileAndLevel may rewrite
     * their values.
     */
    private static final String LOG4J_APPENDER_FILE = "log4j.appender.SWDL.File";
    private static final String LOG4J_ROOT_CATEGORY = "log4j.rootCategory";
  
    /** directory for the lock file */    
    private static final String LOCKFILEDIR = "Acme" + File.separator + "swdl";
    
    /** the lock file name */    
    private static final String LOCKFILENAME = "lock";
    
    /**
     * JNA direct mapping: this has no body until Native.register("shell32") binds it, so it must
     * not be called before that step in main. A zero result means success.
     */
    private static native NativeLong SetCurrentProcessExplicitAppUserModelID(WString AppID);

    /**
     *  This method is used to initialize the server for ftp and sftp connection. It creates a Process Manger Server Manager object and calls
     * service registration function.
     */

    public static void main(String args[])
    {
        // Only the presence of this system property matters, not its value.
        final String MGR_INVOKED = "MGR_INVOKED";
        // Logging is configured first because every later step logs, and a bad properties file
        // stops the program before anything else starts.
        configureLoggingFileAndLevel(SwdlLogger.initLogger(ApplParams.instance().getAuditLevel(), "SwdlApplication"));
        
        // The string test is case-insensitive, so "TRUE" also enables the redirect. Any other
        // value leaves standard error as it was.
        if (ApplParams.instance().getWriteOutStdErrLogFile().equalsIgnoreCase("true")) {
        	routeErrorToFile();
        }
        else
        	SWDLLog.log("Text from StdErr not routed to log file.");
        
        String os = System.getProperties().getProperty("os.version");
        SwdlLogger.info(FILE, "OS version: " + os);
        
        // Compared number by number: "6.1", "6.2" and "10.0" pass, "6.0" does not.
        if (os != null && (compareVersions(os, WIN7) >= 0))
        {
            try {
                // A failure here or in the call below is only logged. Startup goes on without the
                // app ID.
                Native.register("shell32"); 
                SwdlLogger.info(FILE, "Shell32 registered");
                NativeLong err = SetCurrentProcessExplicitAppUserModelID(new WString(PIN_UNPIN_APPLICATION_ID));
                if (err.longValue() != 0) {
                    SwdlLogger.info(FILE, "Cannot set AppUserModelID to " + PIN_UNPIN_APPLICATION_ID + ". Pin/Unpin won't work");
                } else {
                    SwdlLogger.info(FILE, "Application ID has been set to " + PIN_UNPIN_APPLICATION_ID + ". Pin/Unpin works");
                }
            } catch(Exception e) {
                SwdlLogger.info(FILE, "Cannot add Application ID. Pin/Unpin won't work");
                SwdlLogger.info(FILE, e.getMessage());
            }
        }
        
        //load the default icon
        ImageIcon imageIcon = new ImageIcon(UIConstants.IMAGES_DIR + "sw_download_256.png");
        // The icon is set on the shared default frame, so the warning dialogs below show it too.
        defaultFrame.setIconImage(imageIcon.getImage());        

        //Add Default Look and feel
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            SwdlLogger.error(FILE, "Setting of L&F failed: " + ex.getMessage());
        }

        // create SWDL lock file directory if it doesn't exist yet
        String lockFileDirPath = System.getenv("ALLUSERSPROFILE") + File.separator + LOCKFILEDIR;
        if (!new File(lockFileDirPath).exists())
        {       
            SwdlLogger.debug(FILE, "Creating SWDL lock directory: " + lockFileDirPath);
            // A failed mkdirs is only logged. Lock init still runs, and any failure then surfaces
            // through tryLock.
            if (new File(lockFileDirPath).mkdirs())
                SwdlLogger.debug(FILE, "SWDL lock directory created");
            else
                SwdlLogger.debug(FILE, "SWDL lock directory creation failed");
        }
        else
        {
            SwdlLogger.debug(FILE, "SWDL lock directory already exist");            
        }

        // Debug flag 128 turns on the lock's debug logging.
        boolean lockDebug = ApplParams.instance().checkDebugFlag(128);
        
        //initialize lock
        AppLock.getInstance().init(lockFileDirPath + File.separator + LOCKFILENAME, lockDebug); 
    
        //check lock        
        if(!AppLock.getInstance().tryLock())
        {
            SwdlLogger.error(FILE, "WARNING: Attempt to launch a second session of SWDL. ");
            
            boolean modal = true;
            String message = AppLock.getInstance().getFailReason() + "The second instance is not allowed. Please press OK to quit."; 
            UIDialog.showWarningDialog(defaultFrame, message, modal);
           
            System.exit(1);                 // forcefully stop the second session of SWDL
        }

        /* Set snmp parameters. */

        PnmSnmp.setRemotePort(ApplParams.instance().getTargetSnmpPort());
        PnmSnmp.setCommunity(ApplParams.instance().getSnmpReadCommunity());
        PnmSnmp.setRetries(ApplParams.instance().getSnmpRetries());
        PnmSnmp.setTimeOut(ApplParams.instance().getSnmpTimeout());
        PnmSnmp.setDiscoveryRetries(ApplParams.instance().getDiscoverySnmpRetries());
        PnmSnmp.setDiscoveryTimeOut(ApplParams.instance().getDiscoverySnmpTimeout());

        /* Set the Translator */
        Translator.createTranslator(0, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(1, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(8, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(3, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(2, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(7, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(6, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(4, "swdl.Util.SwdlResourceBundle");
        Translator.createTranslator(9, "swdl.Util.SwdlResourceBundle");
        
        boolean bMgrInvoked;
        if (System.getProperty(MGR_INVOKED) != null)
        {
            SwdlLogger.warn(FILE, "MGR_INVOKED symbol defined");    
            bMgrInvoked = true;
        }
        else
        {
            SwdlLogger.warn(FILE, "MGR_INVOKED symbol not defined");
            bMgrInvoked = false;
        }

        String strVersion;
        // PNMVERS also decides, in addAppLauncherInterface, whether a launcher connection is
        // attempted at all.
        if (System.getProperty("PNMVERS") != null)
        {
            strVersion = System.getProperty("PNMVERS");
            SwdlLogger.warn(FILE, "System property PNMVERS= " + strVersion);
        }
        else
        {
            strVersion = "N/A";
            SwdlLogger.warn(FILE, "SWDL version could not be retrieved");
        }

        String strCopyrightYear = SwdlConstants.SWDL_COPYRIGHT_YEAR;
        SwdlLogger.warn(FILE, "The copyright year is "+ strCopyrightYear);
        String strSwdlVersion = SwdlConstants.SWDL_INTERNAL_VERSION;
        SwdlLogger.warn(FILE, "SWDL Version is "+ strSwdlVersion);
        
        // The splash is created before the launcher connection so that it can serve as the frame
        // passed to the launcher.
        SwdlSplash splash = new SwdlSplash("Software Download", "PNM Version    : " + strVersion,
               "SWDL Version : " +  strSwdlVersion,
                strCopyrightYear,
                "",
                "sw_download_256.png", false);
        // Start time for the minimum splash duration computed below.
        long startSplash = System.currentTimeMillis();

        SwdlBridge bridge = SwdlBridge.instance();
        // Must run before the services register, because it decides the ignoreAppLauncher flag.
        addAppLauncherInterface(args, bridge, splash);

        /**
         *  Create an object of Process Manager server and register services
         */
        ServerManager srv = ServerManager.getInstance();
        // The server is bound to the configured manager address in dotted text form before the two
        // services are registered.
        srv.setServerIp(ApplParams.instance().getSwdlManagerIpAddress().getHostAddress());
        SwdlLogger.info(FILE, "Registering ftp service...");
        srv.registerService(new Ftpd());
        SwdlLogger.info(FILE, "Registering sftp service...");
        srv.registerService(new Sftpd());

        // Remaining splash time. For example, if setup took 2500 ms, the wait is 6000 − 2500 =
        // 3500 ms. If it took 7000 ms, the result is −1000, which is clamped to 0. The upper clamp
        // only matters if the clock went backwards.
        long timeShowingSplash = MIN_SPLASH_DURATION
                - (System.currentTimeMillis() - startSplash);
        if (timeShowingSplash < 0)
        {
            timeShowingSplash = 0;
        }
        else if (timeShowingSplash > MIN_SPLASH_DURATION)
        {
            timeShowingSplash = MIN_SPLASH_DURATION;
        }

        if (timeShowingSplash > 0)
        {
            try
            {
                // An interrupt just ends the wait early; the splash is closed either way.
                Thread.sleep(timeShowingSplash);
            }
            catch (Exception ignoreException)
            {
                // ignore the interrupt
            }
        }
        splash.dispose();

        // Only the creation of the singleton matters here; the returned instance is discarded, and
        // creation happens before the first window opens.
        SWDLLogManager.getInstance();

        try {
            // bMgrInvoked is passed through so the window knows whether the MGR_INVOKED property
            // was set. Failing to get an operation id is reported through panic.
            bridge.ShowCreateOpWindow(OperationsManager.instance().getNextOpId(), bMgrInvoked);
        } catch (Exception e) {
            SwdlLogger.panic(1, FILE, "Error: Unable to obtain operation-id from Operation Manager" + e);
        }
    }

    /**
     * Compares two dotted version numbers number by number; what follows the leading digits and
     * dots of version, such as "-amd64", is ignored.
     */
    private static int compareVersions(String version, String other)
    {
        // The regex drops everything from the first character that is neither a digit nor a dot.
        // For example, "6.1-amd64" becomes "6.1" and splits into ["6","1"].
        String[] a = version.replaceFirst("[^0-9.].*", "").split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < a.length && i < b.length; i++)
        {
            // Worked examples: "10.0" vs "6.1" gives "10" vs "6", lengths 2 and 1, so the result
            // is 1. "6.0" vs "6.1" gives "0".compareTo("1") = −1.
            if (!a[i].equals(b[i]))
            {
                // numbers without leading zeros: the longer is the larger
                return (a[i].length() != b[i].length()) ? a[i].length() - b[i].length() : a[i].compareTo(b[i]);
            }
        }
        // All shared parts are equal, so the longer version is larger. For example, "6.1.7601" vs
        // "6.1" gives 3 − 2 = 1.
        return a.length - b.length;
    }

    /**
     * This method updates the log file and the root level in the log4j.properties
     * file when needed and configures log4j from that file.
     *
     * @param auditLevel
     *            Logging level received from arguments
     */
    private static void configureLoggingFileAndLevel(Level auditLevel)
    {
        boolean updateConfig = false;
        String logFile = null;
        String appenderFile = "";
        String rootCategoryLevel = "";
        
        Properties loggingProperties = null;
        Logger loggerSwdl;

        /* Try to read the log4j.properties file */
        URL log4JConfig = Loader.getResource("log4j.properties");
        if (log4JConfig != null)
        {
            try
            {
                // The path is URL-decoded so that escaped characters such as %20 become the real
                // file name characters.
                logFile = URLDecoder.decode(log4JConfig.getFile(), "UTF-8");
                loggingProperties = new Properties();
                FileReader reader = new FileReader(logFile);
                try
                {
                    loggingProperties.load(reader);
                }
                catch (IOException e1)
                {
                    // Setting the URL to null is the single failure marker for this method. The
                    // finally block still closes the reader.
                    log4JConfig = null;
                }
                finally
                {
                    reader.close();
                }

                // Both keys are needed below; a file without one of them is a configuration problem.
                if (log4JConfig != null && loggingProperties.getProperty(LOG4J_APPENDER_FILE) != null
                        && loggingProperties.getProperty(LOG4J_ROOT_CATEGORY) != null)
                {
                    /* Log File Appender re-configuration if it is empty */
                    appenderFile = loggingProperties.getProperty(LOG4J_APPENDER_FILE);
                    // Only an empty value is filled in, with swdlAudit.log under the configured
                    // log path. A non-empty value is kept.
                    if (appenderFile.equals(""))
                    {
                        loggingProperties.setProperty(LOG4J_APPENDER_FILE, ApplParams.instance().getLogPath()
                                + "swdlAudit.log");
                        updateConfig = true;
                    }

                    /* Reconfigure logger level from received argument */
                    rootCategoryLevel = loggingProperties.getProperty(LOG4J_ROOT_CATEGORY);
                    // The value is "LEVEL, appenders". The level text before the first comma is
                    // compared with auditLevel, and a value without a comma counts as invalid.
                    int pos = rootCategoryLevel.indexOf(",");
                    if (pos == -1)
                    {
                        SwdlLogger.error(FILE, "Incorrect " + LOG4J_ROOT_CATEGORY  + " in log4j properties file");
                        log4JConfig = null;
                    }
                    else
                    {
                        if (!rootCategoryLevel.substring(0, pos).trim().equals(auditLevel.toString()))
                        {
                            // Rewrites the whole value. For example, "INFO, SWDL" with auditLevel
                            // DEBUG becomes "DEBUG, SWDL", and any other appenders listed there
                            // are dropped.
                            loggingProperties.setProperty(LOG4J_ROOT_CATEGORY, auditLevel.toString() + ", SWDL");
                            updateConfig = true;
                        }
                    }

                    // The file is written back only when a value changed, so an already matching
                    // file is left untouched.
                    if (updateConfig)
                    {
                        FileOutputStream loggingFileOut = new FileOutputStream(logFile);
                        try
                        {
                            loggingProperties.store(loggingFileOut, "Software Download log4j configuration file" 
                                    + "\n" + LOG4J_APPENDER_FILE + " and " + LOG4J_ROOT_CATEGORY + " are updated during SWDL initalization.");
                        }
                        catch (IOException e1)
                        {
                            log4JConfig = null;
                        }
                        finally
                        {
                            loggingFileOut.close();
                        }
                    }
                }
                else
                {
                    log4JConfig = null;
                }
            }
            catch (IOException e)
            {
                log4JConfig = null;
            }
        }

        /* In case of the problems with log4j.property file generate an error and launch a warning pop up */
        if (log4JConfig == null)
        {
            SwdlLogger.error(FILE, "WARNING: Problems with log4j.properties file");
            UIDialog.showWarningDialog(defaultFrame, SWDLResourceBundle.getResourceBundle()
                    .getString("LOG4J.Error"), true);
            System.exit(1);
        }
        // use PropertyConfigurator so when the file is changed it is re-read
        PropertyConfigurator.configureAndWatch(logFile);
        
        /*
		 * Configure logger for SwdlLogger. The configuration of all other
		 * classes is driven from the log4j.properties file
		 */
        loggerSwdl = Logger.getLogger(FILE);
        loggerSwdl.setLevel(auditLevel);
        loggerSwdl.debug("SwdlLogger level = "
                + auditLevel);
    }

    /**
     * This method converts whitespace separated hexadecimal byte values to a string of characters
     */
    public static String oct2Dis(String hexBytes)
    {
        String text = "";

        StringTokenizer st = new StringTokenizer(hexBytes);

        while (st.hasMoreTokens())
        {
            text = text.concat(String.valueOf((char) Integer.parseInt(st.nextToken(), 16)));
        }

        return text;
    }

    /**
     * This method converts decimal byte values separated by the given delimiters to a hexadecimal string
     */

    public static String dis2Oct(String decimalBytes, String delimiters)
    {
        String hexString = "";
        StringTokenizer st = new StringTokenizer(decimalBytes, delimiters);

        while (st.hasMoreTokens())
        {
            String hexByte = Integer.toHexString(Integer.parseInt(st.nextToken()));
            if (hexByte.length() <= 1)
            {
                hexString = hexString.concat("0");
            }
            hexString = hexString.concat(hexByte);
        }
        return hexString;
    }

    /**
     * This method converts the decimal IP Address to Octet-String
     */
    public static String dis2IP(String ipAddress)
    {
        String octets = "";
        StringTokenizer st = new StringTokenizer(ipAddress, ".");
        while (st.hasMoreTokens())
        {
            octets = octets.concat(String.valueOf((char) (Integer.parseInt(st.nextToken()))));
        }
        return octets;
    }

    /**
     * This method converts the Octet String IP Address to Decimal Format
     */
    public static String disOctIP(String octetString)
    {
        String destination = "";

        try
        {
            for (int i = 0; i < octetString.length(); i++)
            {
                // Each char's numeric code is written in decimal and followed by a dot. The
                // substring below removes the final dot.
                String ipCharString = String.valueOf((int) octetString.charAt(i));
                destination = destination.concat(ipCharString);
                destination = destination.concat(".");
            }

            // For an empty string this is substring(0, −1), which throws. The catch then returns
            // "", as it does for null input.
            return destination.substring(0, destination.length() - 1);

        }
        catch (Exception e)
        {
            SwdlLogger.warn(FILE, "Error in converting OCTET-String to decimal IP address. Exception: " + e);
            return "";
        }
    }
    
    /** Reroutes all new text written to standard error to a time-stamped
	* file in the log directory.
	*/
    protected static void routeErrorToFile()
    {
        FileOutputStream logFileStream = null;
        PrintStream printStream = null;
        String     stdErrOutputFileName = "Swdl_stdErr_output__";
        // The medium Canadian-locale date, plus zero-padded hour and minute, makes each run's file
        // name unique to the minute. Two starts in the same minute write to the same name.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CANADA);
        Calendar calendar = Calendar.getInstance();
        String dateString = dateFormat.format(calendar.getTime());
        String minuteStr  = "";
        String hourStr    = "";
        
        /* Ensure correct format for the time: always 2 values for the hour and minute. */  
		if (Integer.toString(calendar.get(Calendar.HOUR_OF_DAY)).length() < 2)
			   hourStr = "0";
        
		if (Integer.toString(calendar.get(Calendar.MINUTE)).length() < 2)
            minuteStr = "0";

        minuteStr = minuteStr + Integer.toString(calendar.get(Calendar.MINUTE));
        hourStr   = hourStr   + Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
        
        stdErrOutputFileName = stdErrOutputFileName + dateString + "_" + hourStr + "_" + minuteStr + ".log";
            
        String logPath = ApplParams.instance().getLogPath() + stdErrOutputFileName;
        try {
            // If the file cannot be opened, standard error is left unchanged and the method
            // returns.
            logFileStream = new FileOutputStream(logPath);
        }
        catch (Exception e)
        {
            SwdlLogger.warn(FILE, FILE + ": routeErrorToFile, File " + logPath + " not found.");
            return;
        }
        try {
            // Only output written after this call goes to the file.
            System.setErr(new PrintStream(logFileStream));
            SwdlLogger.warn(FILE, "Text from StdErr has been routed to log file - " + logPath);
        }
        catch (SecurityException se)
        {
            String mess = FILE + ": routeErrorToFile, SecurityException found, no permission to redirect StdErr - " + se.getMessage();

            // When redirection is refused, the reason is still written into the opened file, so
            // the file is not left empty.
            printStream = new PrintStream(logFileStream);
            SwdlLogger.warn(FILE, mess);
            printStream.println(mess);
        }

    }// end method - routeErrorToFile

    /**
     * Delegates to SWDLResourceBundle, the same bundle that the log4j error message comes from.
     */
    public static ResourceBundle getResourceBundle() {
	    return SWDLResourceBundle.getResourceBundle();
    }


    /**
     * Initialize the interface with the AppLauncher
     */
    private static void addAppLauncherInterface(String[] args, SwdlBridge bridge, JFrame frame) {
        boolean success = false;
        // Bring the frame to the front
        frame.setAlwaysOnTop(true);
        frame.setAlwaysOnTop(false);

        // Without PNMVERS no launcher connection is attempted, and the flag is set so later frame
        // changes skip the launcher.
        if (System.getProperty("PNMVERS") != null) {
            // Get corbutil instance
            CorbaUtil corbutil = CorbaUtil.instance();

            // Initialize the corba util from the command line arguments
            if (corbutil != null) {
                // corbutil.init must succeed before user_auth is constructed. Any exception from
                // that constructor falls back to ignoring the launcher rather than stopping
                // startup.
                success = corbutil.init(args);
            }
            if (success) {
                try {
                    new user_auth(frame, "Software Download");
                    SwdlLogger.debug(FILE, "Connection with processcontrol done");
                } catch (Exception e) {
                    SwdlLogger.warn(FILE, "Problem to connect with AppLauncher. Ignoring AppLauncher");
                    ignoreAppLauncher = true;
                }    
            } else {
                SwdlLogger.warn(FILE, "Cannot instantiate corbaUtil. Ignoring AppLauncher");    
                ignoreAppLauncher = true;    
            }  
        } else {
            ignoreAppLauncher = true;
        }
    }

    /**
     * Re-registers a different frame with the launcher, using the connection decided during
     * startup. It does nothing once ignoreAppLauncher is true.
     */
    public static void changeAppLauncherFrame(Frame frame) {
        if (!ignoreAppLauncher) {
            try {
                new user_auth(frame, "Software Download");
            } catch (applicationNotAllowed e) {
                SwdlLogger.warn(FILE, "Problem to connect with AppLauncher, cannot instantiate corbaUtil. Ignoring AppLauncher");    
                ignoreAppLauncher = true;    
            }
            frame.setAlwaysOnTop(true);
            frame.setAlwaysOnTop(false);
        }
    }


} // end class - Swdl
