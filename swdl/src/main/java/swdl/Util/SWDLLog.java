package swdl.Util;

/**
 * A plain line in the program's log.
 */
public class SWDLLog
{
    private static final String FILE = "SWDLLog.java";

    public static void log(String msg)
    {
        SwdlLogger.warn(FILE, msg);
    }
}
