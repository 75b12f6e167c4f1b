/*
 * Runs ViewErrorsWindow against a DeviceAgent that serves a data file on a free local UDP port and
 * captures the row the window adds. readOne picks the port, starts the agent (none at all for the
 * unreachable case), points PnmSnmp at that port, and overrides two window methods: one records
 * each row, the other releases a latch once the status has been refreshed. Each test then checks
 * the row's columns, while readOne checks the status text and that exactly one row arrived.
 */
package swdl.Gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.net.DatagramSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import device.DeviceAgent;
import pnm.util.PnmSnmp;
import swdl.SystemComponents.DeviceType;
import swdl.Util.ApplParams;

/**
 * ErrorsReader fills the window from the device's error code and message.
 */
class ViewErrorsWindowTest
{
    /** The stand-in device's data files, seen from the test run folder swdl/target/test-run. */
    private static final Path DATA = Paths.get("../../../stubs/data");

    /**
     * Retries are 0 and the timeout is 500 ms so that the unreachable case ends well inside
     * readOne's 10-second wait.
     */
    @BeforeAll
    static void snmp()
    {
        PnmSnmp.setCommunity(ApplParams.instance().getSnmpReadCommunity());
        PnmSnmp.setRetries(0);
        PnmSnmp.setTimeOut(500);
    }

    @Test
    void deviceWithoutErrorShowsNoError() throws Exception
    {
        Vector<?> row = readOne("sitecontroller.txt", false);
        // Columns are address, device type 12's display name, code and text; code 0 gives "No
        // error", the same text SwdlErrorCodes.buildCause returns for 0.
        assertEquals(List.of("127.0.0.1", DeviceType.instance(12).getDisplayName(), "0", "No error"), row);
    }

    @Test
    void deviceWithoutErrorCodesIsReportedAsSuch() throws Exception
    {
        Vector<?> row = readOne("noerrors.txt", false);
        // Only the code and text columns, indexes 2 and 3, are compared here.
        assertEquals(List.of("N/A", "Device doesn't support error codes!"), row.subList(2, 4));
    }

    @Test
    void unreachableDeviceSetsTheErrorFlag() throws Exception
    {
        Vector<?> row = readOne(null, true);
        assertEquals(List.of("N/A", "Problems occured when getting error codes!"), row.subList(2, 4));
    }

    /** Runs the reader against an agent serving the data file (none when null) and returns the one row. */
    private static Vector<?> readOne(String dataFile, boolean errors) throws Exception
    {
        int port;
        // Binding port 0 lets the system choose a free port, and the socket is closed again so the
        // agent can bind it.
        try (DatagramSocket socket = new DatagramSocket(0))
        {
            port = socket.getLocalPort();
        }
        DeviceAgent agent = null;
        if (dataFile != null)
        {
            agent = new DeviceAgent(DATA.resolve(dataFile), "127.0.0.1", port);
            agent.start();
        }
        // The remote port is a shared PnmSnmp setting, so it stays in effect for later SNMP calls
        // in this JVM.
        PnmSnmp.setRemotePort(port);
        // A concurrent list and a latch are used because the window's reader reports back while
        // the test thread waits and then reads.
        final List<Vector<?>> rows = new CopyOnWriteArrayList<Vector<?>>();
        final CountDownLatch done = new CountDownLatch(1);
        ViewErrorsWindow window = new ViewErrorsWindow("127.0.0.1", 12)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void addRowToModel(Vector row)
            {
                rows.add(row);
                super.addRowToModel(row);
            }

            @Override
            public void refreshWndStatus()
            {
                super.refreshWndStatus();
                // The latch is released only after super has set the status, so the label already
                // holds the final text when the test reads it.
                done.countDown();
            }
        };
        try
        {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // The status label is the component placed at BorderLayout.SOUTH of the content pane.
            JLabel status = (JLabel) ((BorderLayout) window.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
            assertEquals(errors ? "Done. Errors occurred while reading error codes." : "Done.", status.getText());
            assertEquals(1, rows.size());
            return rows.get(0);
        }
        finally
        {
            // Runs even when an assertion fails, so no window or agent outlives the test.
            window.dispose();
            if (agent != null)
            {
                agent.stop();
            }
        }
    }
}
