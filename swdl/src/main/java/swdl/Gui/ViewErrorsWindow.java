package swdl.Gui;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import swdl.Util.ErrorsReader;
import swdl.Util.SwdlLogger;

/**
 * Shows the error codes of one device or of every device of a built site, one table row per
 * device. An ErrorsReader fills it from a thread of its own; its call-backs arrive on the event
 * thread, except setErrorFlag.
 */
public class ViewErrorsWindow extends JFrame
{
    private static final long serialVersionUID = 1L;
    private static final String FILE = "ViewErrorsWindow.java";

    private static final String[] COLUMNS = { "IP Address", "Device", "Error Code", "Cause" };
    private static final String STATUS_READING = "Reading error codes...";
    private static final String STATUS_DONE = "Done.";
    private static final String STATUS_DONE_ERRORS = "Done. Errors occurred while reading error codes.";

    private DefaultTableModel m_model;
    private JLabel m_status;
    private volatile boolean m_errorFlag = false;

    /**
     * Reads the error code of the device at ip, of the given device type.
     */
    public ViewErrorsWindow(String ip, int devType)
    {
        super("View Errors - " + ip);
        buildWindow();
        SwdlLogger.info(FILE, "Reading error codes of device " + ip + " of type " + devType);
        startReader(new ErrorsReader(this, ip, devType, 0, 0, 0));
    }

    /**
     * Reads the error codes of every device of the built zone and site.
     */
    public ViewErrorsWindow(int zone, int site)
    {
        super("View Errors - Zone " + zone + " Site " + site);
        buildWindow();
        SwdlLogger.info(FILE, "Reading error codes of zone " + zone + " site " + site);
        startReader(new ErrorsReader(this, null, 0, zone, site, 0));
    }

    private void buildWindow()
    {
        m_model = new DefaultTableModel(COLUMNS, 0)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        m_status = new JLabel(STATUS_READING);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(m_model)), BorderLayout.CENTER);
        getContentPane().add(m_status, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(700, 300);
        setLocationRelativeTo(null);
    }

    private void startReader(ErrorsReader reader)
    {
        Thread thread = new Thread(reader, "ErrorsReader");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Adds a row: IP address, device, error code, cause.
     */
    public void addRowToModel(Vector row)
    {
        m_model.addRow(row);
    }

    /**
     * Sorts the rows by IP address, part by part (10.0.0.9 before 10.0.0.10).
     */
    @SuppressWarnings("unchecked")
    public void sortTable()
    {
        Vector<Vector> rows = m_model.getDataVector();
        Collections.sort(rows, new Comparator<Vector>()
        {
            public int compare(Vector a, Vector b)
            {
                return compareIps(String.valueOf(a.get(0)), String.valueOf(b.get(0)));
            }
        });
        m_model.fireTableDataChanged();
    }

    private static int compareIps(String a, String b)
    {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < partsA.length && i < partsB.length; i++)
        {
            int result;
            try
            {
                result = Integer.compare(Integer.parseInt(partsA[i]), Integer.parseInt(partsB[i]));
            }
            catch (NumberFormatException e)
            {
                result = partsA[i].compareTo(partsB[i]);
            }
            if (result != 0)
            {
                return result;
            }
        }
        return Integer.compare(partsA.length, partsB.length);
    }

    public void setErrorFlag(boolean flag)
    {
        m_errorFlag = flag;
    }

    /**
     * Shows that reading is over, and whether reading some error code failed.
     */
    public void refreshWndStatus()
    {
        m_status.setText(m_errorFlag ? STATUS_DONE_ERRORS : STATUS_DONE);
    }
}
