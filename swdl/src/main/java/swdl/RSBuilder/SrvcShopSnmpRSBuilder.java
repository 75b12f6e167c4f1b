package swdl.RSBuilder;

import com.adventnet.snmp.snmp2.SnmpPDU;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.util.PnmSnmp;
import pnm.util.PnmSnmpIF;

import swdl.Swdl;
import swdl.SystemComponents.DeviceType;
import swdl.SystemComponents.Lan;
import swdl.SystemComponents.RadioSystem;
import swdl.SystemComponents.SubSystem;
import swdl.SystemComponents.SubSystemType;
import swdl.SystemComponents.Zone;
import swdl.Util.SwdlConstants;
import swdl.Util.SwdlLogger;
import swdl.Util.nmaSwdlConstants;

/**
 * Builds the radio system entries for a single device that is reached
 * directly over SNMP (Single Device Mode).
 */
public final class SrvcShopSnmpRSBuilder extends RSBuilder 
implements PnmSnmpIF, SwdlConstants,nmaSwdlConstants
{
	// MAY BE NULL
	protected String m_ipAddr;

	// MAY BE NULL
	protected String m_backupIpAddr;

	/**
	 * Stays 0 unless the first constructor sets it. requestComplete uses it to pick the table row
	 * and the device builder.
	 */
	protected int m_devType;

	protected boolean m_backupTried = false;

	/**
	 * Every buildSubSystem call overwrites this. requestComplete and requestFail report the request
	 * id they were handed, which is the id buildSubSystem returned for that request.
	 */
	protected int m_originalRequestId;

	protected RSBuilderCallbackIF m_caller;

	/**
	 * Pending build attributes keyed by SNMP request id. buildSubSystem fills an entry;
	 * requestComplete or requestFail removes it. Every access is synchronized on this table.
	 */
	protected Hashtable<Integer,SubsystemAttr> m_requests;

	// Total number of channels that have been configured
	//   (used to decide if a Build complete should be an error or not)
	protected int m_numOfConfiguredChannels = 0;
	
	/**
	 * Attributes of one pending build, held from the SNMP request until its reply.
	 */
	protected class SubsystemAttr{
		int ssId;
		String ssAlias;
		int ssType;
		int zoneId;
		int siteId;
		
		/**
		 * Zone and site with a third field of 0, passed to the base buildSubSystem.
		 */
		public SubsystemIdentifier getSiteInfo(){
			return new SubsystemIdentifier(zoneId,siteId,0);
		}
		
	}
	
	protected static String SRVCSHOP_LAN_ALIAS = "Single Device Mode Swdl";

	/**
	 * Device ids on a lan: the site controller uses 1, and most channel devices add
	 * SECONDARY_SC_ID to the channel number.
	 */
	protected static int PRIME_SC_ID = 1;

	protected static int SECONDARY_SC_ID = 2;

	protected static String FILE = "SrvcShopSnmpRSBuilder.java";


	/**
	 * Constructor for the Single Device Mode Build mechanism.
	 * 
	 * @param ipAddr IP address of the device
	 * 
	 * @param devType device type of the device.
	 * 
	 */
	public SrvcShopSnmpRSBuilder( 
			String ipAddr,
			int    devType,
			RadioSystem theRadioSystem,
			RSBuilderCallbackIF caller)
	{
		super(theRadioSystem);
		m_ipAddr = ipAddr;
		m_backupIpAddr = null;
		m_devType = devType;
		m_caller = caller;
		m_requests = new Hashtable<Integer,SubsystemAttr>();
	}

	/**
	 * Constructor for Single Device Mode Build mechanism.
	 * 
	 * @param ipAddr IP address of the device
	 * 
	 */
	public SrvcShopSnmpRSBuilder( 
			String ipAddr,
			RSBuilderCallbackIF caller)
	{
		super();
		m_ipAddr = ipAddr;
		m_backupIpAddr = null;
		m_devType = 0;
		m_caller = caller;
		m_requests = new Hashtable<Integer,SubsystemAttr>();
	}
	
	
	/**
	 * m_devType is not set here and keeps its default of 0.
	 */
	public SrvcShopSnmpRSBuilder( 
			String ipAddr,
			RadioSystem theRadioSystem,
			RSBuilderCallbackIF caller)
	{
		super(theRadioSystem);
		m_ipAddr = ipAddr;
		m_backupIpAddr = null;
		m_caller = caller;
		m_requests = new Hashtable<Integer,SubsystemAttr>();
	}

	/**
	 * Constructor of a snmp rs builder.
	 * 
	 * @param ipAddr IP address of the device (may be null)
	 * @param backupIpAddr backup IP address (may be null)
	 */
	public SrvcShopSnmpRSBuilder( 
			String ipAddr,
			String backupIpAddr,
			RSBuilderCallbackIF caller)
	{
		super();
		m_ipAddr = ipAddr;
		m_backupIpAddr = backupIpAddr;
		m_caller = caller;
		m_requests = new Hashtable<Integer,SubsystemAttr>();
	}
	
	public SrvcShopSnmpRSBuilder( 
			String ipAddr,
			String backupIpAddr,
			RadioSystem theRadioSystem,
			RSBuilderCallbackIF caller)
	{
		super(theRadioSystem);
		m_ipAddr = ipAddr;
		m_backupIpAddr = backupIpAddr;
		m_caller = caller;
		m_requests = new Hashtable<Integer,SubsystemAttr>();
	}

	/**
	 * Recreates the zone and starts an asynchronous SNMP request to the
	 * device. The subsystem itself is built when the reply arrives in
	 * requestComplete.
	 * 
	 * @param ssId
	 *            subsystem identifier
	 * @param ssAlias
	 *            subsystem alias
	 * @param ssType
	 *            subsystem type
	 * @param identifier
	 *            zone and site identifier
	 * @return the id of the SNMP request
	 * @throws RSBuilderException
	 */
	@Override
	public int buildSubSystem(
			int ssId, 
			String ssAlias, 
			int ssType, 
			SubsystemIdentifier identifier)
	throws RSBuilderException
	{
		SwdlLogger.warn(
				FILE,
				"In method buildSubSystem with a Single Device Mode Swdl subsystem id of " + ssId
				+ ", subsystem alias of " + ssAlias
				+ ", subsystem type of " + ssType
				+ ", and zone id of " + identifier.retrieveZone() );
		
		// In single device mode, make sure we set the device type
		DeviceType.SetSrvcShopDevice();

		testRadioSystemExists( m_radioSystem , "SubSystem" );
		RadioSystem rs = m_radioSystem;

		int zoneId = identifier.retrieveZone();

		// recreate the zone from scratch
		String zoneIndex = String.valueOf( zoneId );
		Zone theZone = null;
		if (   ( theZone = rs.getZone( zoneIndex ) ) != null )
		{
			rs.removeZone( theZone );
		}

		// The zone is dropped and rebuilt before the type and IP checks below. A call that then
		// throws still leaves the zone stripped of its former contents.
		buildZone( zoneId, "Zone " + zoneIndex );

		// make sure that the type given for the subsystem is valid
		if ( SubSystemType.instance( ssType ) == null )
		{
			SwdlLogger.error( FILE , "Attempted to create an invalid Single Device Mode Swdl subsystem type" );

			throw new RSBuilderException(
					"Subsystem type of " + ssType + " is invalid"
			);
		}
		else
		{
			SwdlLogger.warn(
							FILE,
							"In method buildSubSystem of SrvcShopSnmpRSBuilder " +
									"ready to call getByName for " + m_ipAddr
					);

			if( m_ipAddr == null )
			{
				SwdlLogger.warn( FILE , "Null IP Address" + m_ipAddr );
				throw new RSBuilderException(
						"Single Device Mode Subsystem build failed: Null IP Address for device!"
				);
			}

			// The value of this single OID arrives in requestComplete as counts[0].
			String[] oids = new String[] { 
					SWDL_AGENT_TABLE_COUNT };					
			// The put below shares this lock with the async request. A reply arriving on another
			// thread therefore blocks at its own remove in requestComplete until the attributes
			// for its id are stored.
			synchronized (m_requests) {
				int snmpAsyncGetReturnCode = PnmSnmp.snmpAsyncGet( m_ipAddr, oids,(byte)-96
							, this );
				// -1 means failure, and nothing is stored. Any other value is the request id, used
				// as the table key.
				if ( snmpAsyncGetReturnCode == -1 )
				{
					m_requests.notify();
					throw new RSBuilderException(
							"Single Device Mode Subsystem build failed: snmp async request returned a failure status!"
					);
				}
				m_originalRequestId = snmpAsyncGetReturnCode;
				
				SubsystemAttr aSubsystemAttr = new SubsystemAttr();
				aSubsystemAttr.ssId = ssId;
				aSubsystemAttr.ssAlias = ssAlias;
				aSubsystemAttr.ssType = ssType;
				aSubsystemAttr.zoneId = identifier.retrieveZone();
				aSubsystemAttr.siteId = identifier.retrieveSite();
				
				// Save  attributes for later processing.
				m_requests.put( new Integer(snmpAsyncGetReturnCode),aSubsystemAttr);			
				m_requests.notify();
				// The caller matches this id against the one the buildRequestComplete report for
				// this request carries.
				return snmpAsyncGetReturnCode;
			}

		}
	
}

	/**
	 * Request complete. Walks the device's SwdlAgentTable looking for the
	 * requested device type and, if found, builds the subsystem, lans,
	 * channel and device.
	 * 
	 * @param names
	 * @param counts
	 * @param requestId
	 * 
	 * @see pnm.util.PnmSnmpIF#requestComplete(java.lang.String[],
	 *          java.lang.String[], int)
	 */
	@Override
	public void requestComplete( String names[], String counts[], int requestId )
	{
		SwdlLogger.warn(
				FILE,
				"In method SrvcShopSnmpRSBuilder - requestComplete " +
						"with request id of " + requestId );

		SwdlLogger.warn( FILE, "Start requestComplete: ipAddr = " + m_ipAddr );

		String[] oids = new String[] { 
				".1.3.6.1.4.1.161.3.5.6.7.1.1",
				".1.3.6.1.4.1.161.3.5.6.7.1.2",
				".1.3.6.1.4.1.161.3.5.6.7.1.3",		
				".1.3.6.1.4.1.161.3.5.6.7.1.4", 
				".1.3.6.1.4.1.161.3.5.6.7.1.5"
		};

		int iter;
		int oidslen = oids.length;
		String[] nextOids = new String[oidslen];
		Object[] rowValues = new Object[oidslen];
		// The single value fetched in buildSubSystem is the row count of the SwdlAgentTable.
		// parseInt throws on a non-numeric value, and a count of 0 skips the walk and ends in a -1
		// report.
		int entries = Integer.parseInt(counts[0]);
		boolean foundDeviceType = false;
		
		SwdlLogger.warn(FILE, "Number of entries in the SwdlAgentTable is " + entries);
		// go through the entries of the table looking for the requested device type
		for (iter = 1; iter <= entries; ++iter)
		{
			SwdlLogger.warn(FILE, "Processing SwdlAgentTable entry # " + iter);
			// Each getNext puts the next row's OIDs in nextOids and its column values in rowValues.
			// rowValues[1] is the device type column compared below.
			int snmpStatus = PnmSnmp. snmpGetNext(
					m_ipAddr,
					oids, nextOids, rowValues);
			// On a non-zero status the OIDs are not advanced, so the next pass re-reads the same
			// row. The walk still stops after entries passes.
			if (snmpStatus == 0)
			{
		
				String wantedDeviceType = 
					DeviceType.instance(m_devType).getDeviceTypeString();
				String rowDeviceType = Swdl.oct2Dis(rowValues[1].toString());
				SwdlLogger.warn(FILE, "DeviceType: " + rowDeviceType
						+ " Looking for: " + wantedDeviceType);
				// Only the table value is upper-cased, so a match needs getDeviceTypeString to
				// return upper case already.
				if (rowDeviceType.toUpperCase().equals(wantedDeviceType))
				{
					foundDeviceType = true;
					break;
				}

				// copy next OID's into OID's
				System.arraycopy(nextOids, 0, oids, 0, oidslen);
			}
		}
		boolean sucessfulCompletion = true;
		// Every channel and device id below derives from this starting channel of 1.
		Integer aStartingChannel = new Integer(1);

		SubsystemAttr aSubsystemAttr = null;
		
		if ( !foundDeviceType )
			sucessfulCompletion = false;
		// grab attributes for processing; the entry is dropped whether or not the type was found
		synchronized (m_requests) {
			// Null when requestFail already removed this id or it was never stored; either way
			// the build reports -1.
			aSubsystemAttr = m_requests.remove(  new Integer(requestId) );
			m_requests.notify();
		}
		if (sucessfulCompletion)
		{
			if ( aSubsystemAttr != null ){	
				try {
					super.buildSubSystem( aSubsystemAttr.ssId, aSubsystemAttr.ssAlias, aSubsystemAttr.ssType, aSubsystemAttr.getSiteInfo());
				} catch (RSBuilderException e) {
                        SwdlLogger.error(FILE,
								"Failed to build a Single Device Mode Swdl subsystem"
						);
						sucessfulCompletion = false;
				}
			} else {
				sucessfulCompletion = false;
			}
		}
		if (sucessfulCompletion)
		{
			try {
				// TODO : Need to find out what LAN Alias to assign
				// for site controller lan
				buildLan( 0, SRVCSHOP_LAN_ALIAS, aSubsystemAttr.ssId, aSubsystemAttr.zoneId );				
			} catch (RSBuilderException e) {
                SwdlLogger.error(FILE,
					"Failed to build lan"
				);
                sucessfulCompletion = false;				
			}
		}

		// Only site controller device types get a device on the prime lan, and that device also
		// becomes the subsystem's main controller.
		if (sucessfulCompletion && 
				DeviceType.instance(m_devType).isThisDeviceASiteController() ) {
			sucessfulCompletion = buildASiteController(aSubsystemAttr.zoneId,
					aSubsystemAttr.ssId, requestId) == 1;
		}
		
		if (sucessfulCompletion)
		{
			// Only these two types get lan 1. buildAnLSS and buildACR skip lan 0 and place their
			// device on every other lan, so without this lan they would build no device yet still
			// return 1.
			switch ( m_devType ){
			case DeviceType.SS_SWDL_LSS: // LocalSiteScanner
			case DeviceType.SS_SWDL_CR: // ConsoleRepeater
				try {
					// TODO In Lan - Alias , Need to find out what LAN Alias to assign
					// for non-prime lan
					buildLan( 1, SRVCSHOP_LAN_ALIAS,
							aSubsystemAttr.ssId, aSubsystemAttr.zoneId );
				} catch (RSBuilderException e) {
                   SwdlLogger.error(FILE,
					"Failed to build non-prime lan"
					);
                   sucessfulCompletion = false;
				}
				break;
			}
		}
		
		if (sucessfulCompletion)
		{
			// Exactly one pass, so every device is built on channel 1.
			for ( iter = 0; iter < 1; ++iter )
			{
				// Counted before the channel build, so a failed build still increments it. It is
				// never reset between requests.
				++m_numOfConfiguredChannels;

				sucessfulCompletion = buildAChannel(
						aStartingChannel,
						"Channel",aSubsystemAttr,
						requestId ) == 1;

				if ( sucessfulCompletion )
				{
					// Device types without a case get the channel only, with no device built.
					switch ( m_devType )
					{

					case DeviceType.SS_SWDL_ISR: // ScoutRepeater
						sucessfulCompletion =
							buildAnIntelliRepeater(
									aStartingChannel,
									aSubsystemAttr,
									requestId ) == 1;
						break;

					case DeviceType.SS_SWDL_LSS: // LocalSiteScanner
						sucessfulCompletion =
							buildAnLSS(
									aStartingChannel,
									aSubsystemAttr,
									requestId ) == 1;
						break;

					case DeviceType.SS_SWDL_CM: // CodePlug Manager
						sucessfulCompletion =
							buildAnCM(
									aStartingChannel,
									aSubsystemAttr,
									requestId ) == 1;
						break;

					case DeviceType.SS_SWDL_CR: // Console Repeater
						sucessfulCompletion =
							buildACR(
									aStartingChannel,
									aSubsystemAttr,
									requestId ) == 1;
						break;
				
					case DeviceType.SS_SWDL_HPDBR: // High power DBR
						sucessfulCompletion =
					        buildAnHPDBR(aStartingChannel,aSubsystemAttr, requestId ) == 1;

							break;
							
							//Conventional Voice Board Repeater 
					case DeviceType.SS_SWDL_CVBR:
						sucessfulCompletion=
							buildAnCVBR(aStartingChannel,aSubsystemAttr,requestId) == 1;

							break;
							
					case DeviceType.SS_SWDL_CONVCM:
						sucessfulCompletion=
							buildAnConvCM(aStartingChannel, aSubsystemAttr,requestId) == 1;
						
						break;
							
				     //case RDM
					case DeviceType.SS_SWDL_RDM:
						sucessfulCompletion=
							buildAnRDM(aStartingChannel, aSubsystemAttr,requestId	) == 1;

						break;
						
					//case 24 VPM
					case DeviceType.SS_SWDL_VPM:
						sucessfulCompletion=
							buildAnVPM(aStartingChannel, aSubsystemAttr,requestId	) == 1;

						break;
							
					default:
                                                break;
					}
				}

				if ( !sucessfulCompletion )
					break; // jump out of "for", because a build failed
			}
		}

		if ( sucessfulCompletion )
		{
			// Result codes passed to the caller: 0 built, -3 no configured channels, -1 any
			// failure.
			if ( m_numOfConfiguredChannels == 0 )
			{
				m_caller.buildRequestComplete(
						requestId,
						-3 );
			}
			else    
				{ m_caller.buildRequestComplete(requestId,
						0); }      
		}
		else // ( !sucessfulCompletion )
		{
			m_caller.buildRequestComplete(
					requestId,
					-1 );
		}
	}

	@Override
	public void receiveTrap( SnmpPDU trap )
	{
        SwdlLogger.error( FILE , "In method receiveTrap. " +
		"Instances of SrvcShopSnmpRSBuilder should not receive traps." );
	}

	@Override
	public void requestFail( int failureId, int requestId )
	{
        SwdlLogger.error( FILE,
				"In method requestFail of SrvcShopSnmpRSBuilder " +
						"with failId of " + failureId +
				" and requestId of " + requestId
		);

		synchronized (m_requests) {
			// With the entry dropped, a later requestComplete for this id finds no attributes and
			// reports -1.
			m_requests.remove( new Integer( requestId ) );
			m_requests.notify();
		}

		m_caller.buildRequestComplete(
				requestId,
				-1 );
	}

	/**
	 * Builds the site controller as device PRIME_SC_ID on lan 0 and makes it the main controller.
	 * Returns 1 on success, 0 on failure.
	 */
	private int buildASiteController(
			int zoneId,
			int ssId,
			int requestId )
	{
		SwdlLogger.warn(FILE, "Single Device Mode SWDL Building site contoller for zone " +
					zoneId + " site "+ ssId);
		boolean sucessfulCompletion = true;
		// Empty for the site controller; the other builders pass a one-element array holding the
		// channel number.
		int[] channels = new int[0];
		DeviceType dt = DeviceType.instance(m_devType);

		// default device name is devicetype display name: IP address
		String deviceInstanceName = dt.getDisplayName() + ":" + m_ipAddr;

		try {
			buildIPDevice(
					PRIME_SC_ID,
					deviceInstanceName,
					m_devType,
					m_ipAddr,
					0, 
					ssId,
					zoneId,
					channels );
			//
			// Make the device on the prime lan the main controller
			//
			SubSystem subSystem = m_radioSystem.getSubSystem( zoneId , ssId );
			// The key must match the id just built: the prime lan instance id, a dot, then
			// PRIME_SC_ID 1.
			Lan primeLan = subSystem.getPrimeLan();
			subSystem.setMainController(
					primeLan.getDevice(
							primeLan.getInstanceId() + "." + PRIME_SC_ID ) );
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build Single Device Mode site controller"
			);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;
	}


	/**
	 * Builds a type 16 device on lan 0 with id channel + SECONDARY_SC_ID. Returns 1 on success, 0
	 * on failure.
	 */
	private int buildAnIntelliRepeater(
			Integer currentChannel,
			SubsystemAttr anSubsystemAttr,
			int requestId )
	{
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_ISR).getDisplayName();

        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId +
				" channel " + currentChannel
		);

		int channelNumber = currentChannel.intValue();
		// Offset past the site controller ids: channel 1 gives device id 3, clear of PRIME_SC_ID 1
		// and SECONDARY_SC_ID 2.
		int deviceId = channelNumber + SECONDARY_SC_ID;
		int[] channels = new int[1];
		channels[0] = currentChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;

		try {
			buildIPDevice(
					deviceId,
					deviceInstanceName,
					DeviceType.SS_SWDL_ISR,
					m_ipAddr,
					0,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId,
					channels );
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + deviceId
			);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;
	}

	/**
	 * Builds the channel in the saved zone and subsystem. Returns 1 on success, 0 on failure.
	 */
	private int buildAChannel(
			Integer startChannel,
			String channelType,
			SubsystemAttr anSubsystemAttr,
			int requestId )
	{
		SwdlLogger.warn(
				FILE, "Building a Single Device Mode " +
				"Channel for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId
		);
		boolean buildStatus = true;

		try {
			buildChannel(
					startChannel, 
					channelType,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId );
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build channel with id " + startChannel
			);
            buildStatus = false;
		}

		return (buildStatus) ? 1 : 0;
	}

	/**
	 * Builds a type 14 device on every lan except lan 0. Returns 1 only if each build succeeds.
	 */
	private int buildAnLSS(
			Integer currentChannel,
			SubsystemAttr anSubsystemAttr,
			int requestId )
	{
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_LSS).getDisplayName();

        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId
		);

		String zoneKey = String.valueOf( anSubsystemAttr.zoneId );
		// Subsystems are keyed as "zoneId.ssId", so zone 5 and subsystem 3 give "5.3".
		String ssKey = anSubsystemAttr.zoneId + "." + anSubsystemAttr.ssId;
		Zone rdoZone;
		SubSystem rdoSubSystem;
		Enumeration lans;
		Lan currentLan;
		int lanId;
		rdoZone = m_radioSystem.getZone( zoneKey );
		rdoSubSystem = rdoZone.getSubSystem( ssKey );
		lans = rdoSubSystem.getAllLans();

		// build the device on every lan except lan 0
		while(lans.hasMoreElements()){
		currentLan = (Lan)lans.nextElement();
		lanId = currentLan.getLanId();
		// Lan 0 is the prime lan built in requestComplete; this device goes only on the other
		// lans.
		if (lanId == 0 ) continue;

		int[] channels = new int[1];
		channels[0] = currentChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;		

		try {
			// Device id is the channel itself, and the same id and name are reused on each
			// non-prime lan.
			buildIPDevice(
					currentChannel,
					deviceInstanceName,
					DeviceType.SS_SWDL_LSS,
					m_ipAddr,
					lanId,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId,
					channels );
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + currentChannel
			);
            sucessfulCompletion = false;
            // Stops at the first failure; devices already built on earlier lans are kept.
            break;
		}

		}
		return (sucessfulCompletion) ? 1 : 0;
	}

	/**
	 * Builds a type 13 device on lan 0 with id channel + SECONDARY_SC_ID. Returns 1 on success, 0
	 * on failure.
	 */
	private int buildAnCM(
			Integer currentChannel,
			SubsystemAttr anSubsystemAttr,
			int requestId )
	{
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_CM).getDisplayName();
        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId +
				" channel " + currentChannel
		);

		int channelNumber = currentChannel.intValue();
		int deviceId = channelNumber + SECONDARY_SC_ID;
		int[] channels = new int[1];
		channels[0] = currentChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;

		try {
			buildIPDevice(
					deviceId,
					deviceInstanceName,
					DeviceType.SS_SWDL_CM,
					m_ipAddr,
					0,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId,
					channels );		
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + deviceId
			);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;
	}
	
	/*
	 * Builds a console repeater
	 */
	private int buildACR(
			Integer currentChannel,
			SubsystemAttr anSubsystemAttr,
			int requestId )
	{
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_CR).getDisplayName();

        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId
		);

		String zoneKey = String.valueOf( anSubsystemAttr.zoneId );
		String ssKey = anSubsystemAttr.zoneId + "." + anSubsystemAttr.ssId;
		Zone rdoZone;
		SubSystem rdoSubSystem;
		Enumeration lans;
		Lan currentLan;
		int lanId;
		rdoZone = m_radioSystem.getZone( zoneKey );
		rdoSubSystem = rdoZone.getSubSystem( ssKey );
		lans = rdoSubSystem.getAllLans();

		// build the device on every lan except lan 0
		while(lans.hasMoreElements()){
			currentLan = (Lan)lans.nextElement();
			lanId = currentLan.getLanId();
			if (lanId == 0 ) continue;

			int[] channels = new int[1];
			channels[0] = currentChannel;

			// default device name is devicetype display name: IP address
			String deviceInstanceName = devTypeStr + ":" + m_ipAddr;		

			try {
				buildIPDevice(
						currentChannel,
						deviceInstanceName,
						DeviceType.SS_SWDL_CR,
						m_ipAddr,
						lanId,
						anSubsystemAttr.ssId,
						anSubsystemAttr.zoneId,
						channels );
			} catch (RSBuilderException e) {
				SwdlLogger.error(FILE,
						"Failed to build a Single Device Mode " + devTypeStr +
						" with id " + currentChannel
				);
				sucessfulCompletion = false;
				break;
			}

		}
		return (sucessfulCompletion) ? 1 : 0;
	}

	/*
	 * Builds a HPDBR device
	 */	
	private int buildAnHPDBR(Integer startChannel
							,SubsystemAttr anSubsystemAttr
							,int requestId
							) {
			
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_HPDBR).getDisplayName();
        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId +
				" channel " + startChannel
		);

		int channelNumber = startChannel.intValue();
		int deviceId = channelNumber + SECONDARY_SC_ID;
		int[] channels = new int[1];
		channels[0] = startChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;

		try {
			buildIPDevice(
					deviceId,
					deviceInstanceName,
					DeviceType.SS_SWDL_HPDBR,
					m_ipAddr,
					0,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId,
					channels );		
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + deviceId
			);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;
	}	
	
	
	/*
	 * Builds a CVBR device
	 */	
	private int buildAnCVBR(Integer startChannel
							,SubsystemAttr anSubsystemAttr
							,int requestId
							) {
			
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_CVBR).getDisplayName();
        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId +
				" channel " + startChannel
		);

		int channelNumber = startChannel.intValue();
		int deviceId = channelNumber + SECONDARY_SC_ID;
		int[] channels = new int[1];
		channels[0] = startChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;

		try {
			buildIPDevice(
					deviceId,
					deviceInstanceName,
					DeviceType.SS_SWDL_CVBR,
					m_ipAddr,
					0,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId,
					channels );		
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + deviceId
			);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;
	}	
	
	//Conventional CM type	
	
	private int buildAnConvCM(Integer startChannel
								,SubsystemAttr anSubsystemAttr
								,int requestId
								) {
			
			
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_CONVCM).getDisplayName();
		SwdlLogger.warn(FILE,
					"Building a Single Device Mode " + devTypeStr +
					" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId +
					" channel " + startChannel
			);

		// No SECONDARY_SC_ID offset here, unlike most builders: channel 1 gives device id 1.
		int deviceId = startChannel.intValue() ;
		int[] channels = new int[1];
		channels[0] = startChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;

		try {
				buildIPDevice(
						deviceId,
						deviceInstanceName,
						DeviceType.SS_SWDL_CONVCM,
						m_ipAddr,
						0,
						anSubsystemAttr.ssId,
						anSubsystemAttr.zoneId,
						channels );		
			} catch (RSBuilderException e) {
				SwdlLogger.error(FILE,
					"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + deviceId
				);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;
	}
	
	
	
	private int buildAnRDM(Integer startChannel
							,SubsystemAttr anSubsystemAttr
							,int requestId
							) {
		boolean sucessfulCompletion = true;

		String devTypeStr = DeviceType.instance(DeviceType.SS_SWDL_RDM).getDisplayName();
        SwdlLogger.warn(FILE,
				"Building a Single Device Mode " + devTypeStr +
				" for zone " + anSubsystemAttr.zoneId + " site "+ anSubsystemAttr.ssId +
				" channel " + startChannel
		);

		int channelNumber = startChannel.intValue();
		int deviceId = channelNumber + SECONDARY_SC_ID;
		int[] channels = new int[1];
		channels[0] = startChannel;

		// default device name is devicetype display name: IP address
		String deviceInstanceName = devTypeStr + ":" + m_ipAddr;

		try {		
		buildIPDevice(
				deviceId,
				deviceInstanceName,
				DeviceType.SS_SWDL_RDM,
				m_ipAddr,
				0,
				anSubsystemAttr.ssId,
				anSubsystemAttr.zoneId,
				channels );		
	} catch (RSBuilderException e) {
        SwdlLogger.error(FILE,
			"Failed to build a Single Device Mode " + devTypeStr +
				" with id " + deviceId
		);
        sucessfulCompletion = false;
	}
	return (sucessfulCompletion) ? 1 : 0;
	}

	/**
	 * Builds a VPM device on the given channel.
	 * 
	 * @param startChannel
	 * @param anSubsystemAttr
	 * @param requestId
	 * @return 1 on success, 0 on failure
	 */
	private int buildAnVPM(Integer startChannel
	                      ,SubsystemAttr anSubsystemAttr
	                      ,int requestId
	                      ){
	
	// Device id is the channel number itself, 1, with no SECONDARY_SC_ID offset.
	int deviceId = startChannel.intValue() ;
	int[] channels = new int[1];
	channels[0] = startChannel;
	boolean sucessfulCompletion = true;
	
	 // Unlike the other builders, this one tolerates a null DeviceType and then logs and names the
	 // device with an empty display name.
	 DeviceType dt = DeviceType.instance(DeviceType.SS_SWDL_VPM);
	  String devTypeStr = "";
	  if (dt != null)
	    devTypeStr = dt.getDisplayName();
	
	SwdlLogger.warn(FILE,"Building a Single Device Mode " + devTypeStr + " for zone "
	         + anSubsystemAttr.zoneId + " site " + anSubsystemAttr.ssId
	     + " channel " + startChannel);

	String deviceInstanceName = devTypeStr + ":" + m_ipAddr;
		
		try {
			buildIPDevice(
					deviceId,
					deviceInstanceName,
					DeviceType.SS_SWDL_VPM,
					m_ipAddr,
					0,
					anSubsystemAttr.ssId,
					anSubsystemAttr.zoneId,
					channels );
		} catch (RSBuilderException e) {
            SwdlLogger.error(FILE,
				"Failed to build a Single Device Mode " + devTypeStr +
					" with id " + deviceId
			);
            sucessfulCompletion = false;
		}
		return (sucessfulCompletion) ? 1 : 0;

}	
	
}
