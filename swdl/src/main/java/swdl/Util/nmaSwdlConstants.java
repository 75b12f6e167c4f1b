package swdl.Util;

/**
 * The device's software download MIB.
 */
public interface nmaSwdlConstants
{
    String SYS_OBJECT_ID = ".1.3.6.1.2.1.1.2.0";
    String SWDL_BASE = ".1.3.6.1.4.1.161.3.5.6";

    /** Row count of the SwdlAgentTable. */
    String SWDL_AGENT_TABLE_COUNT = SWDL_BASE + ".6.0";
    /** Column c of row r is SWDL_AGENT_TABLE_ENTRY + "." + c + "." + r. */
    String SWDL_AGENT_TABLE_ENTRY = SWDL_BASE + ".7.1";
    int SWDL_AGENT_TABLE_TYPE_COL = 2;
    int SWDL_AGENT_TABLE_VERSION_COL = 3;

    String SWDL_CURRENT_VLAN = SWDL_BASE + ".8.0";
    String SWDL_CONTROL_CHANNEL = SWDL_BASE + ".9.0";

    /** Set together to start a transfer on the device. */
    String SWDL_TRANSFER_URL = SWDL_BASE + ".10.0";
    String SWDL_TRANSFER_DEVICE_TYPE = SWDL_BASE + ".11.0";
    String SWDL_TRANSFER_VERSION = SWDL_BASE + ".12.0";
    String SWDL_TRANSFER_STATUS = SWDL_BASE + ".13.0";

    String SWDL_ERROR_CODE = SWDL_BASE + ".14.0";
    String SWDL_ERROR_MESSAGE = SWDL_BASE + ".15.0";

    int TRANSFER_IDLE = 0;
    int TRANSFER_RUNNING = 1;
    int TRANSFER_DONE = 2;
    int TRANSFER_FAILED = 3;
}
