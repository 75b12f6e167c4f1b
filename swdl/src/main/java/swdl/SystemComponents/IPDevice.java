/*
 * Carries out the Device work for a device reached over SNMP at a fixed address text: checking its
 * type by sysObjectID, asking it to fetch a software file by URL and polling until it reports,
 * reading its vlan to pick the other one, and walking its software table for a matching row. Each
 * of the four Device methods first clears the failure cause, then ends each returning path with
 * one reportDone or reportFailed on the given Task. All SNMP calls block the caller's thread, and
 * doTransfer can hold it for about two minutes. The transfer server is taken from ServerManager by
 * mode, and the mode is chosen by whether a password is passed.
 */
package swdl.SystemComponents;

import java.nio.charset.StandardCharsets;

import pnm.srvmgr.ServerManager;
import pnm.srvmgr.TransferService;
import pnm.util.PnmSnmp;

import swdl.SWRepository.SWComponent;
import swdl.Swdl;
import swdl.Util.ApplParams;
import swdl.Util.SwdlLogger;
import swdl.Util.nmaSwdlConstants;

//////////////////////////////////////////////////////////////////////////
//
//  Class: IPDevice
//
//  A device reached at an IP address over SNMP.  Does the device work
//  of Device through the device's software download MIB.
//
//////////////////////////////////////////////////////////////////////////

public class IPDevice extends Device implements nmaSwdlConstants {

    private static final String FILE = "IPDevice.java";

    /** Time between two reads of the transfer status, in milliseconds. */
    private static final long TRANSFER_POLL_INTERVAL = 250;

    /** Longest wait for the device to report the end of a transfer, in milliseconds. */
    private static final long TRANSFER_TIMEOUT = 120000;

    protected String m_ipAddress;

    /**
     * @param ipAddress the device's IP address as text (used as given, never resolved)
     */
    public IPDevice( int devId, String devAlias, int devType, String lanInstanceId, String ipAddress ) {
        super( devId, devAlias, devType, lanInstanceId );
        m_ipAddress = ipAddress;
    }

    /**
     * Returns the stored address text unchanged; SubSystem uses it to query the main controller.
     */
    public String getIpAddressNoDNS() {
        return m_ipAddress;
    }

    /**
     * False only when the device answers that it has no error code object (SNMP status 2); a
     * device that does not answer counts as supporting error codes.
     */
    public static boolean supportErrorCodes( String ip ) {
        // Only status 2 gives false; status 0 and any other status, such as no answer, give true,
        // and the value read is not looked at.
        Object[] oids = { SWDL_ERROR_CODE };
        Object[] values = new Object[1];
        int status = PnmSnmp.snmpGet( ip, oids, values );
        SwdlLogger.warn( FILE, "Error code support check of device " + ip + " gave SNMP status " + status );
        return status != 2;
    }

//////////////////////////////////////////////////////////////////////////
// Name: contactDevice()
//
// Reads the device's sysObjectID and checks that it names this
// device's type.
//
//////////////////////////////////////////////////////////////////////////

    @Override
    public void contactDevice( Task task ) {
        SwdlLogger.warn( FILE, "Contacting device " + toString() );
        // Cleared first so that a success after an earlier failure leaves no old cause behind.
        m_failureCause = "";

        Object[] oids = { SYS_OBJECT_ID };
        Object[] values = new Object[1];
        int status = PnmSnmp.snmpGet( m_ipAddress, oids, values );
        // Any non-zero status fails the task without looking at the value.
        if ( status != 0 ) {
            reportFailed( task, "Device " + m_devAlias + " did not answer (SNMP status " + status + ")." );
            return;
        }

        String sysOid = values[0].toString();
        // The reported OID must map to a known DeviceType whose type number equals m_devType; an
        // unknown OID and a known but different type both fail.
        DeviceType reported = DeviceType.getInstanceByOid( sysOid );
        if ( reported == null || reported.getDeviceType() != m_devType ) {
            reportFailed( task, "Device " + m_devAlias + " reports sysObjectID " + sysOid +
                          ", which is not a " + DeviceType.instance( m_devType ).getDisplayName() + "." );
            return;
        }
        reportDone( task, "Contacted device " + m_devAlias + "." );
    }

//////////////////////////////////////////////////////////////////////////
// Name: doTransfer()
//
// Sets the transfer URL, device type and version on the device in one
// request, then polls the transfer status until the device reports
// done or failed.
//
// Parameters:
//
//    swComponent - the software to transfer
//    task        - reports progress (incrementalUpdate) and the outcome
//    taskGroupId - the task group the task belongs to
//    password    - null for FTP, else the SFTP password
//
//////////////////////////////////////////////////////////////////////////

    @Override
    public void doTransfer( SWComponent swComponent, Task task, int taskGroupId, byte[] password ) {
        SwdlLogger.warn( FILE, "Starting transfer of [" + swComponent.toString() + "] to device " + toString() +
                         " in task group " + taskGroupId );
        m_failureCause = "";

        // Any non-null password, even an empty array, selects SFTP; null selects FTP.
        boolean secure = ( password != null );
        TransferService service = ServerManager.getInstance().getService(
                secure ? TransferService.TransferMode.SECURE : TransferService.TransferMode.CLEAR );
        String serviceName = secure ? "SFTP" : "FTP";
        // Fails before the device is contacted when no service is registered for that mode or it
        // is not running, so the device is never sent a URL that no server answers.
        if ( service == null || !service.isRunning() ) {
            reportFailed( task, "The " + serviceName + " server of Software Download is not running." );
            return;
        }

        // Manager address, the chosen service's port, then the component file with backslashes
        // made into slashes; for example, file sc\sc_R01.00.bin on port 2222 gives
        // "<manager>:2222/sc/sc_R01.00.bin".
        String location = ApplParams.instance().getSwdlManagerIpAddress().getHostAddress() + ":" +
                          service.getServicePort() + "/" + swComponent.getFile().replace( '\\', '/' );
        String url;
        String shownUrl; // the URL without the password, for the log
        if ( secure ) {
            // The login is the device type's FTP login, the same user list Sftpd accepts; the
            // password bytes are decoded as UTF-8 into the real URL, while shownUrl hides them for
            // the log.
            String login = DeviceType.instance( m_devType ).getFtpLogin();
            url = "sftp://" + login + ":" + new String( password, StandardCharsets.UTF_8 ) + "@" + location;
            shownUrl = "sftp://" + login + ":****@" + location;
        } else {
            url = "ftp://" + location;
            shownUrl = url;
        }
        SwdlLogger.warn( FILE, "Transfer URL for device " + m_devAlias + " is " + shownUrl );

        // URL, device type and version go out in one set request; a non-zero status fails the task
        // before any polling starts.
        String[] setOids = { SWDL_TRANSFER_URL, SWDL_TRANSFER_DEVICE_TYPE, SWDL_TRANSFER_VERSION };
        Object[] setValues = { url,
                               swComponent.getDeviceType().getDeviceTypeString(),
                               swComponent.getNmaVersionString() };
        int status = PnmSnmp.snmpSet( m_ipAddress, setOids, setValues );
        if ( status != 0 ) {
            reportFailed( task, "Device " + m_devAlias + " did not accept the transfer request (SNMP status " + status + ")." );
            return;
        }
        // State 0 at 10% marks the request as accepted; 50% follows once the device first shows
        // TRANSFER_RUNNING, and done or failed is reported at 100%.
        task.incrementalUpdate( 0, "Device " + m_devAlias + " was asked to fetch " + swComponent.getFile() + ".",
                                new Float( 10.0f ) );

        Object[] statusOids = { SWDL_TRANSFER_STATUS };
        Object[] values = new Object[1];
        boolean runningReported = false;
        // The deadline is counted from after the set request; with 250 ms between reads this
        // allows about 480 status reads before the timeout.
        long deadline = System.currentTimeMillis() + TRANSFER_TIMEOUT;
        while ( true ) {
            // A failed read is only logged and polling goes on, so a device that stops answering
            // ends as a timeout failure, not an SNMP failure.
            status = PnmSnmp.snmpGet( m_ipAddress, statusOids, values );
            if ( status == 0 ) {
                int transferStatus = ((Integer) values[0]).intValue();
                // Status values other than done, failed and running just lead to another read
                // after the sleep.
                if ( transferStatus == TRANSFER_DONE ) {
                    reportDone( task, "Device " + m_devAlias + " received " + swComponent.getFile() + "." );
                    return;
                }
                if ( transferStatus == TRANSFER_FAILED ) {
                    reportFailed( task, "Device " + m_devAlias + " failed to receive " + swComponent.getFile() +
                                  ": " + readErrorMessage() );
                    return;
                }
                // The flag keeps the 50% update to one report, however many reads show running.
                if ( transferStatus == TRANSFER_RUNNING && !runningReported ) {
                    runningReported = true;
                    task.incrementalUpdate( 0, "Device " + m_devAlias + " is receiving " + swComponent.getFile() + ".",
                                            new Float( 50.0f ) );
                }
            } else {
                SwdlLogger.warn( FILE, "Reading the transfer status of device " + m_devAlias + " gave SNMP status " + status );
            }

            // The deadline is checked after each read, so one last read happens even when time ran
            // out during the sleep; the message shows 120000 / 1000 = 120 seconds.
            if ( System.currentTimeMillis() >= deadline ) {
                reportFailed( task, "Device " + m_devAlias + " did not finish receiving " + swComponent.getFile() +
                              " within " + ( TRANSFER_TIMEOUT / 1000 ) + " seconds." );
                return;
            }
            try {
                Thread.sleep( TRANSFER_POLL_INTERVAL );
            } catch ( InterruptedException e ) {
                // Restores the interrupt flag so code further up the thread still sees it, then
                // fails the task.
                Thread.currentThread().interrupt();
                reportFailed( task, "Transfer to device " + m_devAlias + " was interrupted." );
                return;
            }
        }
    }

    /**
     * The device's error message, or a fixed text when it cannot be read or is empty.
     */
    private String readErrorMessage() {
        // Called only after TRANSFER_FAILED; a failed read and an empty converted text both fall
        // back to the fixed text, so the failure cause always ends with a reason.
        Object[] oids = { SWDL_ERROR_MESSAGE };
        Object[] values = new Object[1];
        int status = PnmSnmp.snmpGet( m_ipAddress, oids, values );
        // The raw value is passed through Swdl.oct2Dis before use, as the table walk does with its
        // columns.
        String message = ( status == 0 ) ? Swdl.oct2Dis( values[0].toString() ) : "";
        if ( message.length() == 0 ) {
            message = "the device gave no reason.";
        }
        return message;
    }

//////////////////////////////////////////////////////////////////////////
// Name: computeNewVlan()
//
// Reads the device's current vlan and derives the new one.
//
//////////////////////////////////////////////////////////////////////////

    @Override
    public void computeNewVlan( Task task ) {
        SwdlLogger.warn( FILE, "Computing new vlan of device " + toString() );
        m_failureCause = "";

        Object[] oids = { SWDL_CURRENT_VLAN };
        Object[] values = new Object[1];
        // A failed read fails the task and leaves m_vlan and m_newVlan as they were.
        int status = PnmSnmp.snmpGet( m_ipAddress, oids, values );
        if ( status != 0 ) {
            reportFailed( task, "Could not read the vlan of device " + m_devAlias + " (SNMP status " + status + ")." );
            return;
        }

        int vlan = ((Integer) values[0]).intValue();
        // Only 1 and 2 are accepted; any other value fails and also leaves both vlan fields
        // unchanged.
        if ( vlan != 1 && vlan != 2 ) {
            reportFailed( task, "Device " + m_devAlias + " reports vlan " + vlan + "; expected 1 or 2." );
            return;
        }
        setVlan( vlan );
        // The new vlan is the other one: 1 gives 2, and 2 gives 1.
        setNewVlan( vlan == 1 ? 2 : 1 );
        reportDone( task, "Device " + m_devAlias + " is on vlan " + m_vlan + "; new vlan is " + m_newVlan + "." );
    }

//////////////////////////////////////////////////////////////////////////
// Name: computeVerIndex()
//
// Walks the device's SwdlAgentTable (type and version columns) for
// the component's device type and version and keeps the row index.
//
//////////////////////////////////////////////////////////////////////////

    @Override
    public void computeVerIndex( Task task, SWComponent swComponent, boolean isDualLan ) {
        SwdlLogger.warn( FILE, "Computing verIndex of [" + swComponent.toString() + "] on device " + toString() +
                         ( isDualLan ? " (dual lan)" : "" ) );
        m_failureCause = "";

        Object[] countOids = { SWDL_AGENT_TABLE_COUNT };
        Object[] countValues = new Object[1];
        // The row count read here bounds the walk, so at most that many get-next requests are
        // sent, even if the table holds more rows.
        int status = PnmSnmp.snmpGet( m_ipAddress, countOids, countValues );
        if ( status != 0 ) {
            reportFailed( task, "Could not read the software table size of device " + m_devAlias +
                          " (SNMP status " + status + ")." );
            return;
        }
        int rows = ((Integer) countValues[0]).intValue();

        String typeColumn = SWDL_AGENT_TABLE_ENTRY + "." + SWDL_AGENT_TABLE_TYPE_COL;
        String wantedType = swComponent.getDeviceType().getDeviceTypeString();
        String wantedVersion = swComponent.getNmaVersionString();
        // The walk starts from the bare column OIDs; each get-next returns the next row of both
        // columns, and those returned OIDs become the start of the following request.
        String[] oids = { typeColumn, SWDL_AGENT_TABLE_ENTRY + "." + SWDL_AGENT_TABLE_VERSION_COL };

        for ( int row = 0; row < rows; row++ ) {
            String[] nextOids = new String[oids.length];
            Object[] values = new Object[oids.length];
            status = PnmSnmp.snmpGetNext( m_ipAddress, oids, nextOids, values );
            // Stops early on a failed request, or when the type column's returned OID has left
            // that column because the table ended; the task then fails as not found.
            if ( status != 0 || !nextOids[0].startsWith( typeColumn + "." ) ) {
                SwdlLogger.warn( FILE, "Software table walk of device " + m_devAlias + " ended, SNMP status " + status );
                break;
            }
            String type = Swdl.oct2Dis( values[0].toString() );
            String version = Swdl.oct2Dis( values[1].toString() );
            SwdlLogger.warn( FILE, "Software table row " + nextOids[0] + ": type " + type + ", version " + version );
            // The device's type text is upper-cased before it is compared, so a lower-case type
            // still matches; the version must match exactly.
            if ( type.toUpperCase().equals( wantedType ) && version.equals( wantedVersion ) ) {
                // The row index is the last OID component, so an OID ending in ".3" gives 3; only
                // the first matching row is kept.
                m_verIndex = Integer.parseInt( nextOids[0].substring( nextOids[0].lastIndexOf( '.' ) + 1 ) );
                reportDone( task, "Device " + m_devAlias + " holds " + wantedType + " version " + wantedVersion +
                            " at index " + m_verIndex + "." );
                return;
            }
            oids = nextOids;
        }
        // Reached when the walk ends, or the row count runs out, without a match; m_verIndex keeps
        // its earlier value.
        reportFailed( task, "Device " + m_devAlias + " does not hold " + wantedType + " version " + wantedVersion + "." );
    }

    @Override
    public String toString() {
        // Adds the address to the base text, giving the ids, alias, type, instance id and then ",
        // IP address: " with the stored text.
        return super.toString() + ", IP address: " + m_ipAddress;
    }
}
