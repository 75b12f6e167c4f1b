/*
 * Collects one device's address and type, a repository file, a version and an optional SFTP
 * password, then runs a transfer or install for that device off the event thread. startOperation
 * reads the fields and starts a worker thread that calls runOperation. runOperation first calls
 * buildSingleDevice, which starts a subsystem build and blocks in waitForBuild until
 * buildRequestComplete stores the outcome in m_buildResults. On success it starts one Task per lan
 * holding the device type, each registered in m_lanTasks, and showTask re-enables the buttons once
 * that map empties. All text and button changes are queued onto the event thread.
 */
package swdl.Gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import swdl.Swdl;
import swdl.RSBuilder.RSBuilderCallbackIF;
import swdl.RSBuilder.RSBuilderException;
import swdl.RSBuilder.SrvcShopSnmpRSBuilder;
import swdl.RSBuilder.SubsystemIdentifier;
import swdl.SWRepository.SWComponent;
import swdl.SystemComponents.Device;
import swdl.SystemComponents.DeviceType;
import swdl.SystemComponents.Lan;
import swdl.SystemComponents.RadioSystem;
import swdl.SystemComponents.SubSystem;
import swdl.SystemComponents.SubSystemType;
import swdl.SystemComponents.Task;
import swdl.SystemComponents.TaskListnerIF;
import swdl.Util.AppLock;
import swdl.Util.SwdlLogger;

/**
 * The operation window: the user names one device (IP address and type), a software file of the
 * repository and its version, and starts a transfer or an install. The work runs off the event
 * thread: a Single Device Mode build of zone 1 site 1, then the lan work on each lan holding the
 * device type, whose progress is shown here.
 */
public class CreateOpWindow extends JFrame implements TaskListnerIF, RSBuilderCallbackIF
{
    private static final long serialVersionUID = 1L;
    private static final String FILE = "CreateOpWindow.java";

    /**
     * Task types passed to the Task constructor; runOperation treats any value other than
     * TASK_TRANSFER as an install.
     */
    private static final int TASK_TRANSFER = 1;
    private static final int TASK_INSTALL = 2;
    /**
     * Zone and site of the Single Device Mode build; runOperation and viewErrors read the built
     * site back by these same ids.
     */
    private static final int ZONE_ID = 1;
    private static final int SITE_ID = 1;
    private static final String SS_ALIAS = "Single Device Mode";
    /** Longest wait for the answer of the subsystem build. */
    private static final long BUILD_TIMEOUT_MS = 60000;

    private int m_opId;
    private boolean m_mgrInvoked;
    /**
     * Maps the display names offered in the type combo to device-type OIDs; both the build and
     * viewErrors turn the selected name back into an OID through it.
     */
    private Hashtable m_displayNameToOid;

    private JTextField m_ipField;
    private JComboBox<String> m_typeCombo;
    private JTextField m_fileField;
    private JTextField m_versionField;
    private JPasswordField m_passwordField;
    private JButton m_transferButton;
    private JButton m_installButton;
    private JButton m_viewErrorsButton;
    private JTextArea m_progressArea;

    /** Outcomes of the subsystem builds by request id; the lock for waiting on them. */
    private final Hashtable<Integer, Integer> m_buildResults = new Hashtable<Integer, Integer>();
    /** The running lan tasks and their lans. */
    private final Hashtable<Task, Lan> m_lanTasks = new Hashtable<Task, Lan>();
    /** True once the last build succeeded: View Errors then reads the built site. */
    private volatile boolean m_built = false;

    public CreateOpWindow(int opId, boolean mgrInvoked)
    {
        super("Software Download - Operation " + opId);
        m_opId = opId;
        m_mgrInvoked = mgrInvoked;
        SwdlLogger.info(FILE, "Creating operation window for operation " + opId + ", manager invoked: " + mgrInvoked);

        m_displayNameToOid = DeviceType.getSupportingDevicesDisplayNameToOIDMap();
        Vector<String> displayNames = new Vector<String>();
        // Hashtable keys come out in no set order, so the names are copied into a Vector and
        // sorted before they fill the combo.
        for (Enumeration e = m_displayNameToOid.keys(); e.hasMoreElements();)
        {
            displayNames.add((String) e.nextElement());
        }
        Collections.sort(displayNames);

        m_ipField = new JTextField(20);
        m_typeCombo = new JComboBox<String>(displayNames);
        m_fileField = new JTextField(20);
        m_fileField.setToolTipText("File in the software repository, e.g. sc/sc_R01.00.bin");
        m_versionField = new JTextField(20);
        m_passwordField = new JPasswordField(20);
        // An empty field becomes a null password in startOperation.
        m_passwordField.setToolTipText("Empty: transfer over FTP");

        JPanel form = new JPanel(new GridBagLayout());
        addField(form, 0, "Device IP address:", m_ipField);
        addField(form, 1, "Device type:", m_typeCombo);
        addField(form, 2, "Software file:", m_fileField);
        addField(form, 3, "Version:", m_versionField);
        addField(form, 4, "SFTP password:", m_passwordField);

        m_transferButton = new JButton("Transfer");
        m_installButton = new JButton("Install");
        m_viewErrorsButton = new JButton("View Errors");
        m_transferButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                startOperation(TASK_TRANSFER);
            }
        });
        m_installButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                startOperation(TASK_INSTALL);
            }
        });
        m_viewErrorsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                viewErrors();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(m_transferButton);
        buttons.add(m_installButton);
        buttons.add(m_viewErrorsButton);

        JPanel top = new JPanel(new BorderLayout());
        top.add(form, BorderLayout.CENTER);
        top.add(buttons, BorderLayout.SOUTH);

        m_progressArea = new JTextArea(15, 70);
        m_progressArea.setEditable(false);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(m_progressArea), BorderLayout.CENTER);

        // The listener below handles closing instead: it releases the application lock and ends
        // the whole process, not just this window.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                SwdlLogger.warn(FILE, "Operation window closed, exiting");
                AppLock.getInstance().releaseLock();
                System.exit(0);
            }
        });
        pack();
        setLocationRelativeTo(null);

        Swdl.changeAppLauncherFrame(this);
    }

    /**
     * Puts the label in column 0 and the field in column 1 of the given row. GridBagLayout copies
     * the constraints on each add, so the same object can be changed for the second add. Only the
     * field column gets weightx 1.0 and horizontal fill, so extra width goes to the fields.
     */
    private static void addField(JPanel form, int row, String label, JComponent field)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.insets = new Insets(4, 6, 4, 6);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        form.add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        form.add(field, c);
    }

    /**
     * Reads the fields (on the event thread) and runs the operation on a thread of its own.
     */
    private void startOperation(final int taskType)
    {
        String ipText = m_ipField.getText().trim();
        // A blank address becomes null, which buildSingleDevice shows as "(no IP address)" and
        // passes on to the builder.
        final String ip = (ipText.length() == 0) ? null : ipText;
        final String displayName = (String) m_typeCombo.getSelectedItem();
        final String file = m_fileField.getText().trim();
        final String version = m_versionField.getText().trim();
        char[] chars = m_passwordField.getPassword();
        // An empty field yields null rather than an empty array; the char copy returned by
        // getPassword is zeroed right after conversion.
        final byte[] password = (chars.length == 0) ? null : toBytes(chars);
        Arrays.fill(chars, '\0');

        // Transfer and Install stay disabled until runOperation gives up or showTask sees the last
        // lan task end, so a second operation cannot be started from them meanwhile.
        setOperationButtons(false);
        // The build wait can block for up to a minute, so it must not run on the event thread.
        Thread worker = new Thread(new Runnable()
        {
            public void run()
            {
                runOperation(taskType, ip, displayName, file, version, password);
            }
        }, "SwdlOperation-" + m_opId);
        worker.start();
    }

    /**
     * Encodes the characters as UTF-8 into a new array and zeroes the encoder's backing array
     * afterwards; for example, the characters "ab" give the two bytes 0x61 0x62.
     */
    private static byte[] toBytes(char[] chars)
    {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Arrays.fill(buffer.array(), (byte) 0);
        return bytes;
    }

    private void runOperation(int taskType, String ip, String displayName, String file, String version, byte[] password)
    {
        String what = (taskType == TASK_TRANSFER) ? "Transfer" : "Install";
        SwdlLogger.warn(FILE, what + " requested for device " + ip + " of type " + displayName
                + ", file " + file + ", version " + version);

        // On a null return the reason is already shown; the buttons are freed here because no lan
        // task exists to report an end.
        DeviceType devType = buildSingleDevice(ip, displayName);
        if (devType == null)
        {
            clear(password);
            setOperationButtons(true);
            return;
        }

        // Lists every lan of the built site and its devices for the user, but keeps only the lans
        // that hold a device of the requested type.
        SubSystem subSystem = RadioSystem.instance().getSubSystem(ZONE_ID, SITE_ID);
        Vector<Lan> lans = new Vector<Lan>();
        for (Enumeration e = subSystem.getAllLans(); e.hasMoreElements();)
        {
            Lan lan = (Lan) e.nextElement();
            appendProgress("Lan " + lan.getLanAlias() + " (" + lan.getInstanceId() + "):");
            for (Enumeration d = lan.getAllDevices(); d.hasMoreElements();)
            {
                Device dev = (Device) d.nextElement();
                appendProgress("    " + dev.getDevAlias() + " (" + dev.getInstanceId() + ")");
            }
            if (lan.containsDeviceType(devType))
            {
                lans.add(lan);
            }
        }
        // With no matching lan no task is created, so nothing else would re-enable the buttons.
        if (lans.isEmpty())
        {
            appendProgress("No lan holds a device of type " + displayName + ".");
            clear(password);
            setOperationButtons(true);
            return;
        }

        SWComponent comp = new SWComponent(devType, version, file);
        appendProgress(what + " of " + comp + " started.");
        // Every lan task is known before any starts, so the first to end does not look like the last.
        Vector<Task> tasks = new Vector<Task>();
        for (Lan lan : lans)
        {
            // Each task is keyed to its lan in m_lanTasks, which showTask uses to find the failure
            // causes and to detect the last task.
            Task lanTask = new Task(taskType, lan.getInstanceId(), lan.getLanAlias(), m_opId);
            lanTask.addListner(this);
            m_lanTasks.put(lanTask, lan);
            tasks.add(lanTask);
        }
        // Tasks and lans share indexes, so tasks.get(i) is the task made for lans.get(i).
        for (int i = 0; i < lans.size(); i++)
        {
            if (taskType == TASK_TRANSFER)
            {
                lans.get(i).doTransfer(new SWComponent[] { comp }, tasks.get(i), m_opId, password);
            }
            else
            {
                lans.get(i).doInstall(tasks.get(i), m_opId, new SWComponent[] { comp });
            }
        }
        clear(password);
    }

    private static void clear(byte[] password)
    {
        if (password != null)
        {
            Arrays.fill(password, (byte) 0);
        }
    }

    /**
     * Builds zone 1 site 1 with the one device in Single Device Mode and waits for the outcome.
     * @return the device type of the device, or null when the build failed (the reason is shown)
     */
    private DeviceType buildSingleDevice(String ip, String displayName)
    {
        appendProgress("Building Single Device Mode subsystem for device " + ((ip == null) ? "(no IP address)" : ip) + " (" + displayName + ")...");
        // Reset first so that a failed or still-running build makes View Errors read the entered
        // device rather than an earlier site.
        m_built = false;
        DeviceType.SetSrvcShopDevice();
        DeviceType devType = DeviceType.getInstanceByOid((String) m_displayNameToOid.get(displayName));
        if (devType == null)
        {
            appendProgress("Unknown device type " + displayName + ".");
            return null;
        }

        int requestId;
        try
        {
            // Earlier outcomes are dropped before the new request. The map keeps an outcome that
            // buildRequestComplete stores before waitForBuild starts, so an early answer is not
            // lost.
            m_buildResults.clear();
            requestId = new SrvcShopSnmpRSBuilder(ip, devType.getDeviceType(), RadioSystem.instance(), this)
                    .buildSubSystem(SITE_ID, SS_ALIAS, SubSystemType.SS_SWDLSITE, new SubsystemIdentifier(ZONE_ID, SITE_ID, 0));
        }
        catch (RSBuilderException e)
        {
            SwdlLogger.error(FILE, "Subsystem build failed: " + e.getMessage());
            appendProgress(e.getMessage());
            return null;
        }

        // Null means no answer in time or an interruption; 0 is success, and any other value is a
        // failure shown with its status.
        Integer status = waitForBuild(requestId);
        if (status == null)
        {
            appendProgress("The subsystem build gave no answer within " + (BUILD_TIMEOUT_MS / 1000) + " seconds.");
            return null;
        }
        if (status.intValue() != 0)
        {
            appendProgress("Single Device Mode subsystem build failed (status " + status + "): check the IP address, the device type and the device.");
            return null;
        }
        m_built = true;
        appendProgress("Single Device Mode subsystem built.");
        return devType;
    }

    /**
     * Blocks the worker until buildRequestComplete stores the outcome of requestId or the timeout
     * passes; returns null on timeout or interruption.
     */
    private Integer waitForBuild(int requestId)
    {
        long deadline = System.currentTimeMillis() + BUILD_TIMEOUT_MS;
        synchronized (m_buildResults)
        {
            Integer status = m_buildResults.get(Integer.valueOf(requestId));
            long left = deadline - System.currentTimeMillis();
            // The deadline is fixed once and left is recomputed after every wake-up. Wake-ups for
            // other request ids therefore never stretch the total wait; for example, a wake-up at
            // 20 s leaves a wait of 40 s.
            while (status == null && left > 0)
            {
                try
                {
                    m_buildResults.wait(left);
                }
                catch (InterruptedException e)
                {
                    SwdlLogger.warn(FILE, "Interrupted while waiting for the subsystem build");
                    // The caller reports an interruption with the same no-answer message as a
                    // timeout.
                    return null;
                }
                status = m_buildResults.get(Integer.valueOf(requestId));
                left = deadline - System.currentTimeMillis();
            }
            return status;
        }
    }

    /**
     * Storing the outcome under the lock and calling notifyAll wakes waitForBuild whichever of the
     * two runs first.
     */
    public void buildRequestComplete(int requestId, int status)
    {
        SwdlLogger.warn(FILE, "Subsystem build request " + requestId + " completed with status " + status);
        synchronized (m_buildResults)
        {
            m_buildResults.put(Integer.valueOf(requestId), Integer.valueOf(status));
            m_buildResults.notifyAll();
        }
    }

    /**
     * Both listener reports take the same path, so a task's end is handled whichever report
     * carries it.
     */
    public void progressUpdate(Task task)
    {
        showTask(task);
    }

    public void percentUpdate(Task task)
    {
        showTask(task);
    }

    /**
     * Shows the task's description; when a lan task has ended, shows the failure causes of its lan
     * (partial success or failure) and, after the last one, frees the buttons.
     */
    private void showTask(Task task)
    {
        String text = task.getProgressDescription();
        if (text != null && text.trim().length() != 0)
        {
            appendProgress(text);
        }

        int state = task.getState();
        // States 2, 3 and 4 are treated as ended; only 3 and 4 list the lan's failure causes.
        if (state == 2 || state == 3 || state == 4)
        {
            // remove returns null for a task already handled, so a second end report from the same
            // task neither repeats the causes nor frees the buttons again.
            Lan lan = m_lanTasks.remove(task);
            if (lan != null)
            {
                if (state != 2)
                {
                    for (Enumeration e = lan.getFailureCauses(); e.hasMoreElements();)
                    {
                        appendProgress(e.nextElement().toString());
                    }
                }
                // The map empties only after every task registered by runOperation has ended,
                // because all were put in before any started.
                if (m_lanTasks.isEmpty())
                {
                    appendProgress("Operation finished.");
                    setOperationButtons(true);
                }
            }
        }
    }

    /**
     * The error codes of the built site after a successful build, else of the device entered (an
     * address is needed then).
     */
    private void viewErrors()
    {
        ViewErrorsWindow window;
        // m_built is volatile because the worker thread sets it and the event thread reads it
        // here.
        if (m_built)
        {
            window = new ViewErrorsWindow(ZONE_ID, SITE_ID);
        }
        else if (m_ipField.getText().trim().length() == 0)
        {
            // The reader has nothing to read without an address and would never finish.
            appendProgress("Enter the device IP address to view its errors.");
            return;
        }
        else
        {
            DeviceType.SetSrvcShopDevice();
            DeviceType devType = DeviceType.getInstanceByOid((String) m_displayNameToOid.get(m_typeCombo.getSelectedItem()));
            // An unknown type is passed on as -1.
            window = new ViewErrorsWindow(m_ipField.getText().trim(), (devType == null) ? -1 : devType.getDeviceType());
        }
        window.setVisible(true);
    }

    private void setOperationButtons(final boolean enabled)
    {
        // Called from the worker thread and from task listeners, so the change is queued onto the
        // event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_transferButton.setEnabled(enabled);
                m_installButton.setEnabled(enabled);
            }
        });
    }

    private void appendProgress(final String text)
    {
        // invokeLater keeps posting order, so lines from any one thread appear in the order they
        // were appended.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_progressArea.append(text + "\n");
            }
        });
    }
}
