package swdl.ProgressLogs;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import swdl.Util.ApplParams;
import swdl.Util.SwdlLogger;

/**
 * The progress log: one line per task report (time | group id | type | instance | state | percent
 * | description) appended to swdlProgress.log in the log folder.
 */
public class SWDLLogManager
{
    private static final String FILE = "SWDLLogManager.java";
    private static final String LOG_NAME = "swdlProgress.log";
    private static final String SEPARATOR = " | ";

    private static SWDLLogManager c_instance = null;

    private final String m_logFile;
    private final SimpleDateFormat m_timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private SWDLLogManager()
    {
        m_logFile = ApplParams.instance().getLogPath() + LOG_NAME;
        SwdlLogger.info(FILE, "Progress log is " + m_logFile);
    }

    public static synchronized SWDLLogManager getInstance()
    {
        if (c_instance == null)
        {
            c_instance = new SWDLLogManager();
        }
        return c_instance;
    }

    /**
     * Writes one report. The slots are those of a Task's progress report: 0 group id, 1 group
     * type, 2 instance id, 3 state, 4 description, 5 percent, 6 device type, 7 update time; state
     * and percent may be null (written empty).
     */
    public synchronized void logProgressReport(Object[] params)
    {
        Date time = (params[7] instanceof Date) ? (Date) params[7] : new Date();
        String line = m_timeFormat.format(time)
                + SEPARATOR + text(params[0])
                + SEPARATOR + text(params[1])
                + SEPARATOR + text(params[2])
                + SEPARATOR + text(params[3])
                + SEPARATOR + text(params[5])
                + SEPARATOR + text(params[4]);
        PrintWriter out = null;
        try
        {
            out = new PrintWriter(new FileWriter(m_logFile, true));
            out.println(line);
        }
        catch (IOException e)
        {
            SwdlLogger.warn(FILE, "Cannot write to progress log " + m_logFile + ": " + e.getMessage());
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }
        }
    }

    private static String text(Object value)
    {
        return (value == null) ? "" : value.toString();
    }
}
