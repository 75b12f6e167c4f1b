package swdl.Util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The program's log: every line goes through one log4j logger and carries the name of the file
 * that wrote it.
 */
public class SwdlLogger
{
    private static Logger m_logger = Logger.getLogger("SwdlApplication");

    /**
     * Names the program's logger and turns the audit level text into a log4j level (WARN when the
     * text is not a level).
     */
    public static Level initLogger(String auditLevel, String name)
    {
        m_logger = Logger.getLogger(name);
        return Level.toLevel(auditLevel, Level.WARN);
    }

    public static void debug(String file, String msg)
    {
        m_logger.debug(file + ": " + msg);
    }

    public static void info(String file, String msg)
    {
        m_logger.info(file + ": " + msg);
    }

    public static void warn(String file, String msg)
    {
        m_logger.warn(file + ": " + msg);
    }

    public static void error(String file, String msg)
    {
        m_logger.error(file + ": " + msg);
    }

    public static void fatal(String file, String msg)
    {
        m_logger.fatal(file + ": " + msg);
    }

    /**
     * Logs the message as fatal and ends the program with the code.
     */
    public static void panic(int code, String file, String msg)
    {
        fatal(file, msg);
        System.exit(code);
    }
}
