package swdl.Bridge;

import javax.swing.SwingUtilities;

import pnm.util.PnmEvent;
import pnm.util.PnmEventListener;

import swdl.Gui.CreateOpWindow;
import swdl.ProgressLogs.SWDLLogManager;
import swdl.Util.SwdlLogger;

/**
 * Link between the download work and the program around it: progress reports of the tasks
 * arrive here as PG_UPD events and go to the progress log; the operation window is opened from
 * here.
 */
public class SwdlBridge implements PnmEventListener
{
    private static final String FILE = "SwdlBridge.java";
    private static final String PG_UPD = "PG_UPD";

    private static SwdlBridge c_instance = null;

    private SwdlBridge()
    {
    }

    public static synchronized SwdlBridge instance()
    {
        if (c_instance == null)
        {
            c_instance = new SwdlBridge();
        }
        return c_instance;
    }

    /**
     * Hands a PG_UPD report to the progress log; other events are only logged.
     */
    public void handleEvent(PnmEvent e)
    {
        if (PG_UPD.equals(e.getName()))
        {
            SWDLLogManager.getInstance().logProgressReport(e.getParams());
        }
        else
        {
            SwdlLogger.warn(FILE, "Ignoring event " + e.getName());
        }
    }

    /**
     * Opens the operation window on the event thread.
     */
    public void ShowCreateOpWindow(final int opId, final boolean mgrInvoked)
    {
        SwdlLogger.info(FILE, "Opening operation window for operation " + opId);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                CreateOpWindow window = new CreateOpWindow(opId, mgrInvoked);
                window.setVisible(true);
            }
        });
    }
}
