/*
 * Collects the tool's shared constants: menu operation labels, numeric result, connection and
 * request codes, SNMPv3 user, security-level and status names, legacy and new device names,
 * hardware and application type lists, XML tag and attribute names, and byte codes. As an
 * interface it lets implementers such as ConvertDeviceNameUtilities use these names unqualified,
 * and it adds the AuditConstants names to them. Several arrays are assembled from the individual
 * constants, so changing a constant's value changes the array entry with it.
 * ConvertDeviceNameUtilities and Devices pair each X_DEVICE_NAME with its NEW_X_DEVICE_NAME.
 */
package css.core.util;

import pnm.util.AuditConstants;
import pnm.util.path.PathConstants;

public interface CssConstants extends AuditConstants {
    /* File Menu Controls */

    String OPEN_OPERATION = "open";
    String CLOSE_OPERATION = "close";
    String SAVE_OPERATION = "save";
    String SAVE_AS_OPERATION="save as";
    String WRITE_OPERATION = "write configuration to device";
    String READ_OPERATION = "read configuration from device";
    String EXIT_OPERATION = "exit";
    String REPORT_OPERATION = "report";
    String PROPERTIES_OPERATION = "properties";

    /* Actions Menu Controls */

    String CONNECTION_CONFIG_OPERATION	     = "Connection Configuration";
    String DISCONNECT_OPERATION	             = "Disconnect";
    String KNOWN_HOSTS_LIST_OPERATION        = "Known Hosts List Management";
    String MANAGER_NTP_OPERATION	         = "Manager/NTP Definition";
    String DEVICE_DATE_OPERATION             = "Set Device Date And Time";
    String DEVICE_IP_OPERATION               = "Set Device IP Address";
    String DEVICE_PASSWORD_OPERATION         = "Set Device Password";
    String DNS_DOMAIN_NAME_OPERATION         = "Set DNS Configuration";
    String CONFIGURE_SNMPv3_USERS            = "Configure SNMPv3 Users (Ethernet)";
    String RESET_SNMPv3_CONFIGURATION_OPERATION         = "Reset SNMPv3 Configuration (Serial)";
    String SERVICE_PORT_CONFIGURATION		 = "Service Port Configuration";
	String REMOTE_ACCESS_LOGIN_BANNER        = "Set Remote Access Login Banner";

    /* Tools Menu Controls */
    String RESET_PASSWORD			   = "Reset Password";
	String SECURITY_SERVICES           = "Set Security Services";
    String FIND_FIELD_OPERATION        = "Find Device Fields";

    /**
     * Unlike the literals around it, this is not a compile-time constant: it is computed with
     * toString() when the interface is initialized. It is therefore read at run time rather than
     * inlined into other classes, and it cannot serve as a case label in a switch.
     */
    String SECURITY_PARAM_FILE             =  PathConstants.CSS_SECURITYPARAMFILE_CHAIN.toString();

    //error codes
    int OK = 0;
    /**
     * The value -1 is reused by NOT_APPLICABLE, NO_WAIT, ADD_ERROR_ARG, WITH_ERROR_ARGUMENT_INT
     * and CONNECTION_FAILED_STATE, so a bare -1 only has meaning together with the call that
     * produced it. FAIL sits at -99, and UNDEFINED_ENTITY_ERR further down at -100.
     */
    int FAIL = -99;
    int NOT_APPLICABLE = -1;

    //These constants are POSSIBLE SET SNMP exit codes for error screens
    public static final String SCREEN_ERROR_DISPLAY_STR =  "Error!";

    //constant indicating that no neat time function was performed
    public static final int NO_WAIT =  -1;

    //code to add to the error number so we can have it displayable
    public static final int ADD_ERROR_ARG = -1;

    //code that get displayed on the help screen.
    public static final String EXIT_SCREEN = "X";
    public static final String INITIALIZE_SCREEN = "INI";

    public static final String PANEL_SEPARATOR = ".";

    /**
     * Each string is the decimal text of the matching int constant below: "-1" for
     * WITH_ERROR_ARGUMENT_INT and "-2" for ONLY_ERROR_ARGUMENT_INT. A change to one side has to be
     * repeated on the other.
     */
    public static final String WITH_ERROR_ARGUMENT_STR = "-1";
    public static final String ONLY_ERROR_ARGUMENT_STR = "-2";
    public static final int WITH_ERROR_ARGUMENT_INT = -1;
    public static final int ONLY_ERROR_ARGUMENT_INT = -2;

	// SERVICE constants
	public static final String MESSAGE_PIPE = "realTimeDataPipe";
	/**
	 * These session keys (10001, 10002) are separate values from STARTSESSION_KEY and
	 * STOPSESSION_KEY (1007, 1008) further down; the similar names do not make them
	 * interchangeable.
	 */
	public static final int START_SESSION_KEY = 10001;
	public static final int STOP_SESSION_KEY = 10002;
	public static final String COMMON_SERVICE_INITIALIZATION = "Common Service Initialization";
	public static final String COMMON_SERVICE_SHUTDOWN = "Common Service Shutdown";

	// COMMUNICATION CONNECTION constants
	// TYPE
	public static final int SERIAL_CONNECTION_TYPE = 0;
	public static final int ETHERNET_CONNECTION_TYPE = 1;
	public static final int REMOTE_DIALUP_CONNECTION_TYPE = 2;
	public static final int DEFAULT_CONNECTION_TYPE = SERIAL_CONNECTION_TYPE;
	/**
	 * Connection states form a separate code set from the connection types above, yet overlap them
	 * numerically, with 0 and 1 appearing in both. A state value and a type value must therefore
	 * not be compared with one another.
	 */
	public static final int NOT_CONNECTED_STATE = 0;
	public static final int CONNECTION_FAILED_STATE = -1;
	public static final int CONNECTED_STATE = 1;

	public static final int MOSCAD_MULTIPLIER = 1;

	// CONNECTION (Transport) string
	public static final String SERIAL_CONNECTION_STRING = "serial";
	public static final String ETHERNET_CONNECTION_STRING = "ethernet";

	// FTP constants
	// First let's have a commands used to set up window command arguments
	public static final String FTP_SOURCE_ARG = "source";
	public static final String FTP_DESTINATION_ARG = "destination";
	public static final String FTP_BUFFER_ARG = "buff";

	/**
	 * FTP operation codes run from 1 to 10 without gaps or repeats. Codes 1 to 6 carry SESSION in
	 * their names and 7 to 10 are the same operations without it, and each GET and PUT also has a
	 * buffer variant.
	 */
	public static final int FTP_OPEN_SESSION_OPERATION = 1;
	public static final int FTP_CLOSE_SESSION_OPERATION = 2;
	public static final int FTP_GET_SESSION_OPERATION = 3;
	public static final int FTP_GET_TO_BUFF_SESSION_OPERATION = 4;
	public static final int FTP_PUT_SESSION_OPERATION = 5;
	public static final int FTP_PUT_FROM_BUFF_SESSION_OPERATION = 6;

	public static final int FTP_GET_OPERATION = 7;
	public static final int FTP_GET_TO_BUFF_OPERATION = 8;
	public static final int FTP_PUT_OPERATION = 9;
	public static final int FTP_PUT_FROM_BUFF_OPERATION = 10;

    // Device OID parameters

	public static final String DEVICE_OID_PARAM_NAME = "deviceOidParName";

    // To differentiate between device requests for get, getnext and set
    // And one is for device adding

	public static final int ADD_LSS_OIDS = 1001;
	/**
	 * Request keys run from 1001 to 1016 with no repeats, so each key picks out exactly one kind
	 * of request; the next unused value in the series is 1017.
	 */
	public static final int ADD_CM_OIDS = 1002;
	public static final int ADD_SSC_OIDS = 1003;
	public static final int GET_KEY = 1004;
	public static final int SET_KEY = 1005;
	public static final int GETNEXT_KEY = 1006;
	public static final int STARTSESSION_KEY = 1007;
	public static final int STOPSESSION_KEY = 1008;
	public static final int ADD_DEVICE_OID = 1009;
	public static final int DYNAMIC_SET_KEY = 1010;
	public static final int DYNAMIC_GET_KEY = 1011;
	public static final int ADD_ISR_OIDS = 1012;
	public static final int ADD_ISC_OIDS = 1013;
	public static final int STATIC_GETNEXT_KEY = 1014;
	public static final int GETNEXT_WITH_INDEXES_KEY = 1015;
	public static final int REMOVE_DEVICE_OID = 1016;

	// type constants for SNMP
	public static final String INSTANCE_ID_STRING = ".instanceId";
	/**
	 * STRING, INTEGER and the two table names equal the text that Class.getSimpleName() gives for
	 * String, Integer, String[] and Integer[]. INSTANCE_ID_STRING begins with the same dot as
	 * OBJID_DELIMITER.
	 */
	public static final String STRING = "String";
	public static final String INTEGER = "Integer";
	public static final String STRING_TABLE = "String[]";
	public static final String INTEGER_TABLE = "Integer[]";


	/**
	 * OPEN, SAVE, REPORT, PROPERTIES_MENU and the two configuration entries hold the same text as
	 * the matching *_OPERATION constants above. SAVE_AS is the exception: it is "saveAs" while
	 * SAVE_AS_OPERATION is "save as", so those two do not compare equal.
	 */
	public static final String OPEN = "open";
	public static final String SAVE = "save";
	public static final String SAVE_AS = "saveAs";
	public static final String READ_CONFIGURATION_FROM_DEVICE ="read configuration from device";
	public static final String WRITE_CONFIGURATION_TO_DEVICE = "write configuration to device";
	public static final String REPORT = "report";
	public static final String PROPERTIES_MENU = "properties";

	// RESOURCE KEYS

	public static final String LSS_METADATA = "lss_metadata.zip";
	public static final String CM_METADATA = "cm_metadata.zip";
	public static final String ISC_METADATA = "isc_metadata.zip";
	public static final String ISR_METADATA = "isr_metadata.zip";
	public static final String SSC_METADATA = "ssc_metadata.zip";
	public static final String CR_METADATA = "cr_metadata.zip";
	public static final String HPDBR_METADATA = "hpdbr_metadata.zip";
	public static final String HPDSC_METADATA = "hpdsc_metadata.zip";
	public static final String GCPCSC_METADATA = "gcpcsc_metadata.zip";
	public static final String GCM8000_METADATA = "cm_metadata.zip";

	public static final String UNKNOWN = "UNKNOWN";

    // device names
    public static final String SSC_DEVICE_NAME = "MTC 9600";
    /**
     * These legacy device names are the lookup keys in ConvertDeviceNameUtilities and the values
     * returned by Devices.getDevName. The *_HARDWARE constants mixed in among them have no NEW_
     * counterpart and are in neither lookup.
     */
    public static final String ISC_DEVICE_NAME = "PSC 9600";
    public static final String ISR_DEVICE_NAME = "ISR";
    public static final String LSS_DEVICE_NAME = "STR 3000 Simulcast Radio";
    public static final String CM_DEVICE_NAME = "ASTRO-TAC 9600";
    public static final String CR_DEVICE_NAME = "Conventional Repeater";
    public static final String QUANTAR_HARDWARE = "Quantar Hardware";
    public static final String STR_HARDWARE = "STR Hardware";
    public static final String HPDBR_DEVICE_NAME = "HPDBR";
    public static final String SUMMIT_HARDWARE = "GTR 8000";
    public static final String HPDSC_DEVICE_NAME = "HPDSC";
    public static final String SC_SUMMIT_HARDWARE = "GCP 8000";
    public static final String GCPCSC_DEVICE_NAME = "GCP CSC";
    public static final String GCM8000_DEVICE_NAME = "GCM 8000";
    public static final String GCM8000_CONV_DEVICE_NAME = "CONVCM";
    public static final String SMARTX_DEVICE_NAME = "SMARTX";
    public static final String VPM_DEVICE_NAME = "VPM";
    public static final String CONVBR_DEVICE_NAME = "CONVBR";
    public static final String TMG_DEVICE_NAME = "TMG";
    public static final String RDM_DEVICE_NAME = "RDM";

    /**
     * Holds the four legacy base-radio names (ISR, LSS, HPDBR, CONVBR), not their NEW_ forms. A
     * name already converted by ConvertDeviceNameUtilities therefore will not be found in this
     * array.
     */
    public static final String[] BR_DEVICE_NAMES=new String[]{ISR_DEVICE_NAME, LSS_DEVICE_NAME, HPDBR_DEVICE_NAME, CONVBR_DEVICE_NAME};

    public static final String NEW_ISR_DEVICE_NAME = "ASTRO\u00AE25 Repeater Site Base Radio";
    public static final String NEW_LSS_DEVICE_NAME = "ASTRO\u00AE25 Multisite Base Radio";
    public static final String NEW_SSC_DEVICE_NAME = "ASTRO\u00AE25 Multisite Controller";
    public static final String NEW_ISC_DEVICE_NAME = "ASTRO\u00AE25 Repeater Site Controller";
    public static final String NEW_CM_DEVICE_NAME  = "ASTRO\u00AE25 Comparator";
    public static final String NEW_CR_DEVICE_NAME = "Conventional Repeater";
    public static final String NEW_HPDSC_DEVICE_NAME = "HPD Site Controller";
    public static final String NEW_HPDBR_DEVICE_NAME = "HPD Base Radio";
    public static final String NEW_GCPCSC_DEVICE_NAME = "GCP 8000 Conventional Site Controller";
    public static final String NEW_GCM8000_DEVICE_NAME = "GCM 8000 Comparator";
    public static final String NEW_GCM8000_CONV_DEVICE_NAME = "Conventional GCM 8000 Comparator";
    public static final String NEW_SMARTX_DEVICE_NAME = "SmartX Site Converter";
    public static final String NEW_VPM_DEVICE_NAME = "MCC 7500 Console";
    public static final String NEW_CONVBR_DEVICE_NAME = "GTR 8000 Conventional Base Radio";
    public static final String NEW_TMG_DEVICE_NAME = "Telephone Media Gateway";
    public static final String NEW_RDM_DEVICE_NAME = "Reference Distribution Module";

    // possible redundancy status strings
    public static final String ACTIVE ="Active";
    /**
     * ACTIVE holds the same text as STR_USER_ACTIVE, "Active", so a redundancy status and a user
     * status cannot be told apart by their string alone.
     */
    public static final String STANDBY="Standby";
    public static final String NON_REDUNDANT="Non Redundant";

    public static final String CSS_IO_DEVICESTATUS = "css.io.devicestatus";

    //control error codes
    public static final  int UNDEFINED_ENTITY_ERR=-100;

	/**
	 * Codes 30000 to 30011 are consecutive and overlap no other integer constant in this
	 * interface.
	 */
	public static final int BS_FRONT_PORT          = 30000;
	public static final int BS_BACK_PORT           = 30001;
	public static final int SLIP_WINDOWS_95        = 30002;
	public static final int SLIP_WINDOWS_98        = 30003;
	public static final int SLIP_WINDOWS_ME        = 30004;
	public static final int SLIP_WINDOWS_NT        = 30005;
	public static final int SLIP_WINDOWS_2K        = 30006;
	public static final int SLIP_WINDOWS_XP        = 30007;
	public static final int SLIP_CONNECTED         = 30008;
	public static final int SLIP_DISCONNECTED      = 30009;
	public static final int QNTR_FAMILY_BR         = 30010;
	public static final int ASTROTAC_COMP_BR       = 30011;

    // Define constants for version levels
    public static final int CSS_6_8 = 10;
	/**
	 * Version levels are plain ints so they can be compared with < and >. The numbering is not
	 * derived from the version digits: CSS_7_11, for example, is 20.
	 */
	public static final int CSS_6_9 = 11;
	public static final int CSS_7_2 = 11;
    public static final int CSS_7_3 = 12;
    public static final int CSS_7_4 = 13;
    public static final int CSS_7_11 = 20;

	//description of the security levels
    public static final String NO_AUTH_NO_PRIV="NoAuthNoPriv";
    public static final String AUTH_NO_PRIV="AuthNoPriv";
    public static final String AUTH_PRIV="AuthPriv";
    /**
     * SECURITY_LEVELS keeps the declaration order of the three level names.
     * TEMPLATE_NO_AUTH_NO_PRIV, TEMPLATE_AUTH_NO_PRIV and TEMPLATE_AUTH_PRIV further down follow
     * the same order, so index 1 gives "AuthNoPriv" and its template "MotoTemplateAuthNoPriv".
     */
    public static final String [] SECURITY_LEVELS={NO_AUTH_NO_PRIV,AUTH_NO_PRIV,AUTH_PRIV};

    // names is security file.
    // these form "connection configuration dialog"
    public static final String MOTO_ADMIN="MotoAdmin";
    /**
     * SNMPV3_USERS lists seven of these names in the order MotoAdmin, MotoCSS, MotoRTU, MotoSWDL,
     * MotoMaster, MotoInformA, MotoInformB, which differs from the declaration order here.
     */
    public static final String MOTO_CSS="MotoCSS";
    public static final String MOTO_MASTER="MotoMaster";
	public static final String MOTO_INFORMA="MotoInformA";
	public static final String MOTO_INFORMB="MotoInformB";
    public static final String MOTO_RTU="MotoRTU";
    public static final String MOTO_SWDL="MotoSWDL";

    /**
     * MOTO_TRANSIENT and the two MotoNorth names are not in SNMPV3_USERS, so code that walks that
     * array never meets them.
     */
    public static final String MOTO_TRANSIENT="MotoTransient";

    // MotoNorth Users
    public static final String MOTO_NORTH="MotoNorth";
    public static final String MOTO_NORTH_MOTOROLA="MotoNorthMotorola";


	// this form users list in "device configuration dialog"
    public static final String [] SNMPV3_USERS={MOTO_ADMIN,MOTO_CSS,MOTO_RTU,MOTO_SWDL,MOTO_MASTER,MOTO_INFORMA, MOTO_INFORMB};

    // codes returned by device
	public static final int USER_NOT_PRESENT=0;
	/**
	 * User status codes run from 0 to 6 and double as indexes into SNMPV3_USER_STATUSES. For
	 * example, code 3 (USER_NOT_READY) selects element 3, "Not ready".
	 */
	public static final int USER_ACTIVE=1;
	public static final int USER_NOT_IN_SERVICE=2;
	public static final int USER_NOT_READY=3;
	public static final int USER_CREATE_AND_GO=4;
	public static final int USER_CREATE_AND_WAIT=5;
	public static final int USER_DESTROY=6;

	// string description of user statuses
	public static final String STR_USER_NOT_PRESENT="Not present";
	public static final String STR_USER_ACTIVE="Active";
	public static final String STR_USER_NOT_IN_SERVICE="Not in service";
	public static final String STR_USER_NOT_READY="Not ready";
	public static final String STR_USER_CREATE_AND_GO="Create and go";
	public static final String STR_USER_CREATE_AND_WAIT="Create and wait";
	public static final String STR_USER_DESTROY="Destroy";

	/**
	 * Element i is the text for status code i, so adding or reordering a code must keep this array
	 * in step. m_oUserStatusTable below holds the same seven pairs as Integer/String rows. As an
	 * interface field it is implicitly public, static and final, so one table is shared by every
	 * implementer.
	 */
	public final static String[] SNMPV3_USER_STATUSES =
	        new String[] { STR_USER_NOT_PRESENT, STR_USER_ACTIVE,
	        STR_USER_NOT_IN_SERVICE, STR_USER_NOT_READY,STR_USER_CREATE_AND_GO,STR_USER_CREATE_AND_WAIT,
	        STR_USER_DESTROY};


	//[][0]=code constant value
	//[][1]=string
    public Object m_oUserStatusTable[][] =
    {
        {new Integer(USER_NOT_PRESENT), STR_USER_NOT_PRESENT},
        {new Integer(USER_ACTIVE),STR_USER_ACTIVE},
        {new Integer(USER_NOT_IN_SERVICE), STR_USER_NOT_IN_SERVICE},
        {new Integer(USER_NOT_READY), STR_USER_NOT_READY},
        {new Integer(USER_CREATE_AND_GO), STR_USER_CREATE_AND_GO},
        {new Integer(USER_CREATE_AND_WAIT), STR_USER_CREATE_AND_WAIT},
        {new Integer(USER_DESTROY), STR_USER_DESTROY},
    };


    //template names
    public static final String TEMPLATE_NO_AUTH_NO_PRIV="MotoTemplateNoAuthNoPriv";
    public static final String TEMPLATE_AUTH_NO_PRIV="MotoTemplateAuthNoPriv";
	public static final String TEMPLATE_AUTH_PRIV="MotoTemplateAuthPriv";

	// USM codes
	public static final int USM_CREATE_USER=1;
	/**
	 * USM codes run from 1 to 4. USM_UPDATE_USER_NO_OLD_PASSWORDS takes 3, between update and
	 * delete, so USM_DELETE_USER is 4.
	 */
	public static final int USM_UPDATE_USER=2;
    public static final int USM_UPDATE_USER_NO_OLD_PASSWORDS=3;
	public static final int USM_DELETE_USER=4;

	// password length
	public static final int MINIMUM_PASSWORD_LENGTH=8;
	/**
	 * Password length bounds are 8 and 64, and engine ID length bounds are 5 and 32; whether a
	 * limit is inclusive depends on the code that applies it.
	 */
	public static final int MAXIMUM_PASSWORD_LENGTH = 64;

	public static final int MINIMUM_ENGINE_ID_LENGTH=5;
	public static final int MAXIMUM_ENGINE_ID_LENGTH = 32;

    public static final String IP_ADDRESS_FRONT_PANEL = "192.168.1.1";

    public static final String DATA_IS_BEING_VALIDATED = "Data is being validated. Please wait.";

    /**
     * Names of XML attributes and elements. TABLE_FIELD_TAG and TABLE_FIELDS_TAG hold the same
     * string, "TableFields", so both select the same element.
     */
    public static final String TABLE_FIELD_NAME_ATTRIBUTE = "columnInternalName";
    public static final String TABLE_FIELD_VALUE_ATTRIBUTE = "tableCellInternalValue";
    public static final String FIELD_NAME_ATTRIBUTE = "internalFieldName";
    public static final String FIELD_VALUE_ATTRIBUTE = "internalFieldValue";
    public static final String TABLE_FIELD_TAG = "TableFields";
    public static final String TABLE_TYPE_TAG = "TableType";
    public static final String TABLE_TYPE_ATTRIBUTE = "type";
    public static final String DYNAMIC_TABLE_TYPE = "DYNAMIC";
    public static final String TABLE_ROW_TAG = "TableRow";
    public static final String TABLE_COLUMN_TAG = "TableColumn";
    public static final String TABLE_FIELDS_TAG = "TableFields";
    public static final String FIELDS_TAG = "Fields";

    public static final String DYNAMIC_TABLE_ID  = "dynamic_table";
    /**
     * DELIMITER "|" and OBJID_DELIMITER "." are regex metacharacters, so passing either to
     * String.split needs Pattern.quote or an escape. A bare "." splits on every character and
     * yields an empty array.
     */
    public static final String DELIMITER = "|";
    public static final String OBJID_DELIMITER = ".";

    public static final String SNMP_MAP_KEY = "SnmpMap_key";
    public static final String SNMP_VIEW_KEY = "BasicSnmpView_key";

    public static final String MONOSPACED_FONT = "Lucida Sans Typewriter";

    //Names of Device HW


    public static final String ASTROTAC_HW = "ASTROTAC";
    /**
     * ALLOWED_HW_TYPE_LIST below contains all eight hardware names, but by explicit reference: a
     * new constant appears in the list only if it is added there too.
     */
    public static final String STR3000_HW  = "STR3000";
    public static final String QUANTAR_HW   = "QUANTAR";
    public static final String PSC9600_HW  = "PSC9600";
    public static final String SUMMITSC_HW  = "SUMMITSC";
    public static final String SUMMITBR_HW  = "SUMMITBR";
    public static final String VPM_HW = "VPM";
    public static final String STR3000_CR_LEGACY = "STR3000_Base_Radio";

    public static final String [] ALLOWED_HW_TYPE_LIST = new String [] {
    		CssConstants.ASTROTAC_HW,
    		CssConstants.STR3000_HW,
    		CssConstants.QUANTAR_HW,
    		CssConstants.PSC9600_HW,
    		CssConstants.SUMMITSC_HW,
    		CssConstants.SUMMITBR_HW,
    		CssConstants.VPM_HW,
    		CssConstants.STR3000_CR_LEGACY
    };

    public static final String SIMULCAST_APP = "SIMULCAST";
    /**
     * ALLOWED_APP_TYPE_LIST below holds all fourteen application names. Some repeat the text of
     * other constants: ISR_APP equals ISR_DEVICE_NAME, VPM_APP equals VPM_HW and VPM_DEVICE_NAME,
     * and CONVCM_APP equals GCM8000_CONV_DEVICE_NAME.
     */
    public static final String SIMULCAST_SC_APP = "SIMULCASTSC";
    public static final String ISR_APP = "ISR";
    public static final String PSC_APP   = "PSC";
    public static final String CM_APP   = "CM";
    public static final String HPDSC_APP  = "HPDSC";
    public static final String HPDBR_APP  = "HPDBR";
    public static final String GCP_CSC_APP = "GCP";
    public static final String SMARTXSC_APP  = "SMARTXSC";
    public static final String VPM_APP  = "VPM";
    public static final String CONVBR_APP  = "CONVREPT";
    public static final String CONVCM_APP  = "CONVCM";
    public static final String TMG_APP = "TMG";
    public static final String RDM_APP = "RDM";

    public static final String [] ALLOWED_APP_TYPE_LIST = new String [] {
    		CssConstants.SIMULCAST_APP,
    		CssConstants.SIMULCAST_SC_APP,
    		CssConstants.ISR_APP,
    		CssConstants.PSC_APP,
    		CssConstants.CM_APP,
    		CssConstants.HPDSC_APP,
    		CssConstants.HPDBR_APP,
    		CssConstants.GCP_CSC_APP,
    		CssConstants.SMARTXSC_APP,
    		CssConstants.VPM_APP,
    		CssConstants.CONVBR_APP,
    		CssConstants.CONVCM_APP,
    		CssConstants.TMG_APP,
    		CssConstants.RDM_APP
    };

   /**
    * Java bytes are signed, so values above 0x7f need the (byte) cast and are stored as negatives:
    * FSP_OPCODE_ERROR is -1 and FSP_OPCODE_GET_KEYUP_DEKEY_STATUS is -2. Compare a received byte
    * with these constants directly, or mask both sides with & 0xff. A byte compared with the int
    * literal 0xff is never equal.
    */
   public static final byte FSP_OPCODE_ERROR                    = (byte) 0xff;
   public static final byte FSP_OPCODE_KEYUP_DEKEY              = (byte) 0x19;
   public static final byte FSP_OPCODE_GET_KEYUP_DEKEY_STATUS   = (byte) 0xfe;

   /**
    * These error codes are small positive bytes, so they need no sign handling, and none equals
    * any FSP opcode value above.
    */
   public static final byte FSP_ERROR_CODE_START_FAILURE            = (byte) 0x01;
   public static final byte FSP_ERROR_CODE_STOP_FAILURE             = (byte) 0x02;
   public static final byte FSP_ERROR_CODE_GET_FAILURE              = (byte) 0x03;

   public static final byte FSP_ERROR_CODE_REQUEST_MODE_INVALID     = (byte) 0x0b;
   public static final byte FSP_ERROR_CODE_CHANNEL_NUMBER_INVALID   = (byte) 0x0c;
}
