/*
 * Runs the Single Device Mode build and the lan transfer and install steps against a DeviceAgent
 * that serves a data file on a free port, with the program's Ftpd and Sftpd registered with
 * ServerManager for the whole class. build switches service-shop mode on and runs
 * SrvcShopSnmpRSBuilder for zone 1 site 1, then waits for its callback to deliver a status.
 * transfer and install each wrap one component in a new Task, call the Lan, and return the task's
 * final state. The tests expect 2 where the step succeeds and 4 where it fails. Results are read
 * back through RadioSystem.instance(), the agent's table over SNMP, and swdlProgress.log.
 */
package swdl.SystemComponents;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import device.DeviceAgent;
import pnm.srvmgr.ServerManager;
import pnm.srvmgr.TransferService.TransferMode;
import pnm.util.PnmSnmp;
import swdl.Swdl;
import swdl.RSBuilder.RSBuilder;
import swdl.RSBuilder.SrvcShopSnmpRSBuilder;
import swdl.RSBuilder.SubsystemIdentifier;
import swdl.SWRepository.SWComponent;
import swdl.Sftp.Sftpd;
import swdl.Util.ApplParams;
import swdl.Util.Ftpd;
import swdl.Util.nmaSwdlConstants;

/**
 * The Single Device Mode build and the lan transfer and install work, as the operation window
 * runs them, against the device stand-in and the program's FTP and SFTP servers.
 */
class LanOperationsTest implements nmaSwdlConstants
{
    private static final String IP = "127.0.0.1";
    private DeviceAgent m_agent;

    @BeforeAll
    static void startServices()
    {
        // Retries of 0 and 1-second timeouts keep the cases where no device answers short.
        PnmSnmp.setRetries(0);
        PnmSnmp.setTimeOut(1000);
        PnmSnmp.setDiscoveryRetries(0);
        PnmSnmp.setDiscoveryTimeOut(1000);
        // registerService returns true when a service is registered; both servers stay up until
        // stopServices fetches them back by transfer mode.
        assertTrue(ServerManager.getInstance().registerService(new Ftpd()));
        assertTrue(ServerManager.getInstance().registerService(new Sftpd()));
    }

    @AfterAll
    static void stopServices()
    {
        ServerManager.getInstance().getService(TransferMode.CLEAR).stopService();
        ServerManager.getInstance().getService(TransferMode.SECURE).stopService();
        // build leaves service-shop mode on, so it is cleared for whatever runs after this class.
        DeviceType.ClearSrvcShopDevice();
    }

    @AfterEach
    void stopAgent()
    {
        m_agent.stop();
    }

    /** Serves a shipped data file (stubs/data, seen from swdl/target/test-run) on a free port. */
    private void serve(String dataFile) throws Exception
    {
        int port;
        // Port 0 gets a free port from the system; the socket is closed so the agent can bind it.
        try (DatagramSocket socket = new DatagramSocket(0))
        {
            port = socket.getLocalPort();
        }
        m_agent = new DeviceAgent(Paths.get("../../../stubs/data", dataFile), IP, port);
        m_agent.start();
        // PnmSnmp's remote port is shared, so every later SNMP call goes to this agent.
        PnmSnmp.setRemotePort(port);
    }

    /** Builds zone 1 site 1 for the served device as the window does; returns the build status. */
    private static int build(int devType) throws Exception
    {
        DeviceType.SetSrvcShopDevice();
        // A one-element array, so the callback can store the status; await reports whether the
        // callback ran at all.
        int[] status = { 1 };
        CountDownLatch done = new CountDownLatch(1);
        // The callback gets an id and a status, stores the status and releases the latch.
        new SrvcShopSnmpRSBuilder(IP, devType, RadioSystem.instance(), (id, st) -> {
            status[0] = st;
            done.countDown();
        }).buildSubSystem(1, "Single Device Mode", SubSystemType.SS_SWDLSITE, new SubsystemIdentifier(1, 1, 0));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return status[0];
    }

    private static Lan lan(int lanId)
    {
        // Lan 0 of zone 1 site 1 is the prime lan, where the build places the site controller.
        return RadioSystem.instance().getSubSystem(1, 1).getLan(lanId);
    }

    private static SWComponent component(int devType, String version, String file)
    {
        return new SWComponent(DeviceType.instance(devType), version, file);
    }

    private static int transfer(Lan lan, SWComponent comp, byte[] password)
    {
        // Transfer tasks use first value 1 and install tasks use 2, which shows up in the progress
        // log.
        Task task = new Task(1, lan.getInstanceId(), lan.getLanAlias(), 1);
        // The first transfer below passes no password and the second passes the SFTP password,
        // covering both servers registered for the class.
        lan.doTransfer(new SWComponent[] { comp }, task, 1, password);
        return task.getState();
    }

    private static int install(Lan lan, SWComponent comp)
    {
        Task task = new Task(2, lan.getInstanceId(), lan.getLanAlias(), 1);
        lan.doInstall(task, 1, new SWComponent[] { comp });
        return task.getState();
    }

    private static List<String> progressLog() throws Exception
    {
        Path log = Paths.get(ApplParams.instance().getLogPath() + "swdlProgress.log");
        // With no log yet the list is empty, so a line count taken before a step is still valid.
        return Files.exists(log) ? Files.readAllLines(log) : List.of();
    }

    @Test
    void singleDeviceModeBuild() throws Exception
    {
        serve("sitecontroller.txt");
        assertEquals(0, build(DeviceType.SS_SWDL_SC));
        SubSystem site = RadioSystem.instance().getSubSystem(1, 1);
        // The main controller is the same object as the prime lan's device.
        assertSame(site.getPrimeLan().getDevice("1.1.0.1"), site.getMainController());
        // Channel 1 is found as the control channel and becomes the site's control channel object.
        assertEquals(1, site.findControlChannel());
        assertSame(site.getChannel(1), site.getControlChannel());

        // the site controller's table holds no base radio software
        assertEquals(-1, build(DeviceType.SS_SWDL_LSS));

        // no answer from the device within the discovery timeout
        m_agent.stop();
        // The agent no longer answers, so the build reports -1 once the discovery timeout has
        // passed.
        assertEquals(-1, build(DeviceType.SS_SWDL_SC));
    }

    @Test
    void transferOverFtpAndSftpAddsTableRowsAndAMissingFileOrProxyFails() throws Exception
    {
        serve("sitecontroller.txt");
        assertEquals(0, build(DeviceType.SS_SWDL_SC));
        byte[] password = ApplParams.instance().getSftpPassword().getBytes(StandardCharsets.UTF_8);
        // The same file is sent twice under two versions, so two different versions reach the
        // agent's table.
        assertEquals(2, transfer(lan(0), component(DeviceType.SS_SWDL_SC, "R01.00", "sc/sc_R01.00.bin"), null));
        assertEquals(2, transfer(lan(0), component(DeviceType.SS_SWDL_SC, "R01.01", "sc/sc_R01.00.bin"), password));

        String entry = SWDL_AGENT_TABLE_ENTRY + ".";
        Object[] values = new Object[4];
        // One get reads the row count and three cells, named as column then row: column 2 (type)
        // of row 3, and column 3 (version) of rows 2 and 3; 0 means the get succeeded.
        assertEquals(0, PnmSnmp.snmpGet(IP, new Object[] { SWDL_AGENT_TABLE_COUNT, entry + "2.3",
                                                           entry + "3.2", entry + "3.3" }, values));
        // Octet-string cells are turned into text by oct2Dis: three rows, row 3 of type SC, and
        // rows 2 and 3 holding the two transferred versions in the order they were sent.
        assertEquals(List.of(3, "SC", "R01.00", "R01.01"), List.of(values[0], Swdl.oct2Dis((String) values[1]),
                Swdl.oct2Dis((String) values[2]), Swdl.oct2Dis((String) values[3])));

        assertEquals(4, transfer(lan(0), component(DeviceType.SS_SWDL_SC, "R09.00", "sc/missing.bin"), null));
        // The failure cause is kept on the device and names the file that could not be sent.
        String cause = ((IPDevice) lan(0).getDevice("1.1.0.1")).getFailureCause();
        assertTrue(cause.contains("missing.bin"), cause);

        // no base radio on the site controller's lan to transfer base radio software through
        assertEquals(4, transfer(lan(0), component(DeviceType.SS_SWDL_LSS, "R01.00", "br/br_R01.00.bin"), null));
    }

    @Test
    void installComputesVlanAndVersionIndex() throws Exception
    {
        serve("sitecontroller.txt");
        assertEquals(0, build(DeviceType.SS_SWDL_SC));
        // prime lan: vlan only, the version index step is skipped
        int logged = progressLog().size();
        // On the prime lan the install only moves the device from vlan 1 to new vlan 2.
        assertEquals(2, install(lan(0), component(DeviceType.SS_SWDL_SC, "R05.00", "sc/sc_R01.00.bin")));
        Device sc = lan(0).getDevice("1.1.0.1");
        assertEquals(List.of(1, 2), List.of(sc.getVlan(), sc.getNewVlan()));
        // the device's vlan task reports in the install's task group
        assertTrue(progressLog().stream().skip(logged).anyMatch(line -> line.contains(" | 1 | 2 | 1.1.0.1 | 2 | 100.0 | ")));
        m_agent.stop();

        // A new agent serves a base radio, and the next build fills lan 1.
        serve("baseradio.txt");
        assertEquals(0, build(DeviceType.SS_SWDL_LSS));
        assertEquals(2, install(lan(1), component(DeviceType.SS_SWDL_LSS, "R00.01.00", "br/br_R01.00.bin")));
        Device br = lan(1).getDevice("1.1.1.1");
        // The base radio moves from vlan 2 to 1 and gets version index 1 for R00.01.00; with
        // R07.00 the same install fails.
        assertEquals(List.of(2, 1, 1), List.of(br.getVlan(), br.getNewVlan(), br.getVerIndex()));
        assertEquals(4, install(lan(1), component(DeviceType.SS_SWDL_LSS, "R07.00", "br/br_R01.00.bin")));
    }

    @Test
    void installAfterAFailedDualLanStepStartsWithTheFirstStep() throws Exception
    {
        // lan 1 of zone 2 site 1: a base radio that answers and an RDM that does not
        serve("baseradio.txt");
        // Builds zone 2 site 1 directly, with no discovery: lan 1 holds the base radio on the
        // served address and an RDM on a second loopback address where no agent listens.
        RSBuilder builder = new RSBuilder();
        builder.buildZone(2, "Zone 2");
        builder.buildSubSystem(1, "Site 1", SubSystemType.IRSITE, new SubsystemIdentifier(2, 1, 0));
        builder.buildLan(1, "Lan 1", 1, 2);
        builder.buildIPDevice(1, "BR", DeviceType.LSS, IP, 1, 1, 2, new int[0]);
        builder.buildIPDevice(2, "RDM", DeviceType.RDM, "127.0.0.2", 1, 1, 2, new int[0]);
        Lan lan = RadioSystem.instance().getSubSystem(2, 1).getLan(1);
        Device br = lan.getDevice("2.1.1.1");

        // the base radio's index is found, then the RDM's step fails
        assertEquals(4, install(lan, component(DeviceType.LSS, "R00.01.00", "br/br_R01.00.bin")));
        // The base radio's version index is set before the RDM's step fails, so the install still
        // returns 4.
        assertEquals(1, br.getVerIndex());
        // the next install looks at the base radio again
        assertEquals(4, install(lan, component(DeviceType.LSS, "R09.00", "br/br_R01.00.bin")));
        assertTrue(br.getFailureCause().contains("R09.00"), br.getFailureCause());
    }
}
