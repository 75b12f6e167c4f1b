package swdl.SystemComponents;

import swdl.SWRepository.SWComponent;
import swdl.Util.SwdlLogger;

//////////////////////////////////////////////////////////////////////////
//
//  Class: Device
//
//  A device on a lan: its ids, type and alias, the vlan values and
//  version index the install work computes, and the work a Lan drives
//  on it.  Each piece of work reports on the Task it is handed, with
//  state 2 when done or state 4 when failed (the failure also becomes
//  the device's failure cause).  The work runs on the caller's thread
//  and the report is the last thing it does: Lan goes on with its next
//  step from inside that report.
//
//  Devices order by their device id.
//
//////////////////////////////////////////////////////////////////////////

public abstract class Device implements Comparable<Device> {

    private static final String FILE = "Device.java";

    protected int    m_devId;
    protected String m_devAlias;
    protected int    m_devType;
    protected String m_lanInstanceId;
    protected int    m_vlan;
    protected int    m_newVlan;
    protected int    m_verIndex;
    protected String m_failureCause = "";

    /**
     * @param lanInstanceId instance id of the lan the device is on ("zone.site.lan")
     */
    protected Device( int devId, String devAlias, int devType, String lanInstanceId ) {
        SwdlLogger.warn( FILE, "Creating Device with Id=" + devId + ", Alias=" + devAlias +
                         ", type=" + devType + " on Lan " + lanInstanceId );
        m_devId = devId;
        m_devAlias = devAlias;
        m_devType = devType;
        m_lanInstanceId = lanInstanceId;
    }

    /**
     * The lan's instance id, a dot, and the device id, e.g. "1.1.0.1".
     */
    public String getInstanceId() {
        return m_lanInstanceId + "." + m_devId;
    }

    public int getDevType() {
        return m_devType;
    }

    public String getDevAlias() {
        return m_devAlias;
    }

    public int getVlan() {
        return m_vlan;
    }

    public void setVlan( int vlan ) {
        m_vlan = vlan;
    }

    public int getNewVlan() {
        return m_newVlan;
    }

    public void setNewVlan( int newVlan ) {
        m_newVlan = newVlan;
    }

    /**
     * The SwdlAgentTable row found by the last successful computeVerIndex.
     */
    public int getVerIndex() {
        return m_verIndex;
    }

    /**
     * The text of the last failure of the last piece of work, or "" when it did not fail.
     */
    public String getFailureCause() {
        return m_failureCause;
    }

    /**
     * Checks that the device answers and is of this device's type.
     */
    public abstract void contactDevice( Task task );

    /**
     * Has the device fetch the component's file from this program's FTP server (no password) or
     * SFTP server (with the password) and waits until the device reports the outcome.
     */
    public abstract void doTransfer( SWComponent swComponent, Task task, int taskGroupId, byte[] password );

    /**
     * Reads the device's current vlan; the new vlan is the other of 1 and 2.
     */
    public abstract void computeNewVlan( Task task );

    /**
     * Finds the SwdlAgentTable row that holds the component's device type and version.
     */
    public abstract void computeVerIndex( Task task, SWComponent swComponent, boolean isDualLan );

    @Override
    public int compareTo( Device other ) {
        return Integer.compare( m_devId, other.m_devId );
    }

    @Override
    public String toString() {
        return "Device Id: " + m_devId + ", Device alias: " + m_devAlias + ", Device type: " + m_devType +
               ", Instance Id: " + getInstanceId();
    }

    /**
     * Reports the work done: state 2 at 100%.
     */
    protected void reportDone( Task task, String text ) {
        SwdlLogger.warn( FILE, text );
        task.updateStatePercent( 2, text, new Float( 100.0f ) );
    }

    /**
     * Keeps the text as failure cause and reports the work failed: state 4 at 100%.
     */
    protected void reportFailed( Task task, String text ) {
        m_failureCause = text;
        SwdlLogger.warn( FILE, text );
        task.updateStatePercent( 4, text, new Float( 100.0f ) );
    }
}
