package swdl.Gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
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
    private static final String SYS_OID = ".1.3.6.1.2.1.1.2.0=o:.1.3.6.1.4.1.161.3.4.9.2\n";
    private static final String B = ".1.3.6.1.4.1.161.3.5.6";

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
        Vector<?> row = readOne(SYS_OID + B + ".14.0=i:0\n" + B + ".15.0=s:\n", false);
        assertEquals(List.of("127.0.0.1", DeviceType.instance(12).getDisplayName(), "0", "No error"), row);
    }

    @Test
    void deviceWithoutErrorCodesIsReportedAsSuch() throws Exception
    {
        Vector<?> row = readOne(SYS_OID, false);
        assertEquals(List.of("N/A", "Device doesn't support error codes!"), row.subList(2, 4));
    }

    @Test
    void unreachableDeviceSetsTheErrorFlag() throws Exception
    {
        Vector<?> row = readOne(null, true);
        assertEquals(List.of("N/A", "Problems occured when getting error codes!"), row.subList(2, 4));
    }

    /** Runs the reader against an agent serving data (none when null) and returns the one row. */
    private static Vector<?> readOne(String data, boolean errors) throws Exception
    {
        int port;
        try (DatagramSocket socket = new DatagramSocket(0))
        {
            port = socket.getLocalPort();
        }
        DeviceAgent agent = null;
        if (data != null)
        {
            Path file = Files.createTempFile("agent", ".txt");
            Files.writeString(file, data);
            agent = new DeviceAgent(file, "127.0.0.1", port);
            agent.start();
        }
        PnmSnmp.setRemotePort(port);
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
                done.countDown();
            }
        };
        try
        {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            JLabel status = (JLabel) ((BorderLayout) window.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
            assertEquals(errors ? "Done. Errors occurred while reading error codes." : "Done.", status.getText());
            assertEquals(1, rows.size());
            return rows.get(0);
        }
        finally
        {
            window.dispose();
            if (agent != null)
            {
                agent.stop();
            }
        }
    }
}
