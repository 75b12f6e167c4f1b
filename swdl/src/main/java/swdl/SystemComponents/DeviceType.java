/*
 * Holds a fixed registry of device types, built once in the static initializer and keyed by
 * integer ID, with lookups by ID, type string, display name and OID. Each entry keeps its proxy
 * links, OID, display name, FTP login, SLK flag and component directory path. Two ID ranges
 * coexist: 0–11 for normal types and 12–24 for the SS_SWDL_* types. The class-wide flag toggled by
 * SetSrvcShopDevice and ClearSrvcShopDevice decides which range getInstanceByName and
 * getInstanceByOid return, and getInstanceByDisplayName resolves through getInstanceByOid, so it
 * follows that flag too. Static helpers map IDs between the ranges, classify types, and list
 * display names for upgrade-capable types.
 */
package swdl.SystemComponents;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import swdl.Util.ApplParams;
import swdl.Util.OIDStorage;
import swdl.Util.SwdlLogger;

/**
 * <code>DeviceType</code> is a class responsible for storing a device type's
 * id, proxy relationships, type name, cross-loading flag, OID, display name,
 * FTP login, SLK support, init status and UI's browse key value.
 * 
 */
public class DeviceType 
{
	/**
	 * Display names stored in the registry entries. A normal entry and its SS_SWDL_* counterpart
	 * share the same name, so one name matches two entries, and getInstanceByDisplayName has to
	 * disambiguate them.
	 */
	public static final String SITECONTROLLER_DISPLAY_NAME = "Multisite Controller";
	public static final String COMPARATOR_DISPLAY_NAME = "Comparator";
	public static final String LSS_DISPLAY_NAME = "Multisite Base Radio";
	public static final String ISC_DISPLAY_NAME = "Repeater Site Controller";
	public static final String ISR_DISPLAY_NAME = "Site Repeater";
	public static final String CR_DISPLAY_NAME = "Conventional Repeater";
	public static final String HPDSC_DISPLAY_NAME = "HPD Site Controller";
	public static final String HPDBR_DISPLAY_NAME = "HPD Base Radio";
	public static final String CONVSC_DISPLAY_NAME = "Conventional Site Controller";
	public static final String  CVBR_DISPLAY_NAME = "Conventional Base Radio";
	public static final String  CONVCM_DISPLAY_NAME = "Conventional GCM 8000 Comparator";
	public static final String  VPM_DISPLAY_NAME = "Voice Processor Module";
	public static final String RDM_DISPLAY_NAME = "Reference Distribution Module";
	/**
	 * Returned only by getLongDisplayName, and only for the normal RDM ID (10). SS_SWDL_RDM still
	 * reports RDM_DISPLAY_NAME.
	 */
	public static final String RDM_LONG_DISPLAY_NAME = "GPB 8000 Reference Distribution Module";
	
	/**
	 * Normal type IDs. They are keys in c_deviceTypeRefs and direct indexes into
	 * online_DeviceTypes and browseButtons, so each must stay within 0..MAX_DEVICES-1. NO_DEVICE
	 * (-1) marks an entry that proxies for no other type and is never registered.
	 */
	public static final int NO_DEVICE     = -1;
	public static final int LSS           = 0;
	public static final int SITECONTROLLER = 1;
	public static final int COMPARATOR    = 2;
	public static final int ISC           = 3;
	public static final int ISR           = 4;
	public static final int HPDSC         = 5;
	public static final int HPDBR         = 6;
	public static final int CONVSC        = 7;
	public static final int CVBR          = 8;
	public static final int CONVCM        = 9;
	public static final int RDM           = 10;
	public static final int VPM           = 11;


	/**
	 * IDs of the SS_SWDL_* types. They pair with normal IDs only through the switch tables in
	 * getInstanceByOid, getNormalDeviceTypeID and getOfflineDeviceTypeID, not by a fixed offset:
	 * LSS 0 pairs with 14, while SITECONTROLLER 1 pairs with 12. SS_SWDL_CR (17) has no normal
	 * partner.
	 */
	public static final int SS_SWDL_SC    = 12;
	public static final int SS_SWDL_CM    = 13;
	public static final int SS_SWDL_LSS   = 14;
	public static final int SS_SWDL_ISC   = 15;
	public static final int SS_SWDL_ISR   = 16;
	public static final int SS_SWDL_CR    = 17;
	public static final int SS_SWDL_HPDSC = 18;
	public static final int SS_SWDL_HPDBR = 19;
	public static final int SS_SWDL_CONVSC= 20;
	public static final int SS_SWDL_CVBR  = 21;
	public static final int SS_SWDL_CONVCM= 22;
	public static final int SS_SWDL_RDM   = 23;
	public static final int SS_SWDL_VPM   = 24;


	public static final int GCM8000       = 1;

	public static final int   SUMMIT_CM_HARDWARE_PLAT = 1;

	//
	// if add another device then this SHOULD be changed.
	//
	public static final int   MAX_DEVICES = 32;
	/**
	 * Indexed by type ID. The static block stores each listed normal ID at its own index, and
	 * every other slot keeps the default 0.
	 */
	private static int[] online_DeviceTypes = new int[ DeviceType.MAX_DEVICES ];
	/**
	 * Allocated in the static block. getSSDeviceTypes hands out this same array, so a caller that
	 * writes into it changes it for everyone.
	 */
	private static int[] offline_DeviceTypes = null;
	/**
	 * UI browse key per type ID, read by getDevTypeBrowseID. Slots the static block does not fill
	 * stay null.
	 */
	private static String[] browseButtons = new String[ DeviceType.MAX_DEVICES ];

	/**
	 * The registry key and the only field equals compares. Changing it through setDeviceType does
	 * not move the object to a new key in c_deviceTypeRefs.
	 */
	protected int m_deviceType;
	/**
	 * Shared by every instance and read on every name, display-name and OID lookup. true selects
	 * the SS_SWDL_* range and false selects the normal range.
	 */
	protected static boolean c_isSSDevice = false;
	protected String m_deviceTypeString;
	protected boolean m_swdlCapableFlag;
	/**
	 * ID of the type that acts as proxy for this one. For example, COMPARATOR's proxy is
	 * SITECONTROLLER, and a type whose proxy is its own ID makes isProxy return true.
	 */
	protected int m_proxyDeviceType;
	/**
	 * ID of the type this one proxies for, or NO_DEVICE. For example, SITECONTROLLER proxies for
	 * COMPARATOR and ISC proxies for ISR.
	 */
	protected int m_DeviceProxiedFor;
	protected boolean m_crossLoadFlag;
	protected boolean m_overrideFlag= false;
	protected boolean m_initPerformedFlag = false;  // Indicates if initialization of data
	// has been done for this object.
	protected String m_oid;
	/**
	 * Tag passed to SwdlLogger so log lines can be traced to this class.
	 */
	protected static String FILE = "DeviceType.java";
	protected String m_displayName;
	protected String m_ftpLogin;
	/**
	 * Registry of all type objects, filled only in the static block below, which registers 25
	 * entries: 12 normal and 13 SS_SWDL_*. Every lookup method enumerates or reads this table and
	 * returns the stored objects themselves.
	 */
	protected static Hashtable<Integer, DeviceType > c_deviceTypeRefs = new Hashtable<Integer, DeviceType >(
			DeviceType.MAX_DEVICES);
	/**
	 * Plain stored value with no logic of its own. Until setVerNumberOfEntries is called it holds
	 * the int default 0.
	 */
	protected int m_verNumberOfEntries;
	protected boolean m_supportSLK = false;
	/**
	 * Set only by the constructor and exposed through getComponentDirPath. There is no setter.
	 */
	private String m_componentDirPath = "";

	/**
	 * Runs once when the class loads, before any static lookup can run. It calls
	 * ApplParams.instance() for each entry, so SLK support is captured at that moment and changes
	 * afterwards only through setSupportSLK. If any of those calls throws, class initialization
	 * fails and the class cannot be used.
	 */
	static
	{
		online_DeviceTypes[SITECONTROLLER]= SITECONTROLLER;
		online_DeviceTypes[COMPARATOR] = COMPARATOR;  
		online_DeviceTypes[LSS]        = LSS;
		online_DeviceTypes[ISC]        = ISC;
		online_DeviceTypes[ISR]        = ISR;
		online_DeviceTypes[HPDSC]      = HPDSC;
		online_DeviceTypes[HPDBR]      = HPDBR;
		online_DeviceTypes[CONVSC]     = CONVSC;
		online_DeviceTypes[CVBR]       = CVBR;

		online_DeviceTypes[RDM]       = RDM;
		online_DeviceTypes[CONVCM]       = CONVCM;

		// The offline array is allocated here rather than at its declaration, and its ID slots
		// 12–24 are then filled with their own values.
		offline_DeviceTypes = new int[ DeviceType.MAX_DEVICES];
		offline_DeviceTypes[SS_SWDL_SC]       = SS_SWDL_SC;
		offline_DeviceTypes[SS_SWDL_CM]       = SS_SWDL_CM;
		offline_DeviceTypes[SS_SWDL_LSS]      = SS_SWDL_LSS;
		offline_DeviceTypes[SS_SWDL_ISC]      = SS_SWDL_ISC;
		offline_DeviceTypes[SS_SWDL_ISR]      = SS_SWDL_ISR;
		offline_DeviceTypes[SS_SWDL_CR]       = SS_SWDL_CR;
		offline_DeviceTypes[SS_SWDL_HPDSC]    = SS_SWDL_HPDSC;
		offline_DeviceTypes[SS_SWDL_HPDBR]    = SS_SWDL_HPDBR;
		offline_DeviceTypes[SS_SWDL_CONVSC]   = SS_SWDL_CONVSC;
		offline_DeviceTypes[SS_SWDL_CVBR]     = SS_SWDL_CVBR;
		offline_DeviceTypes[SS_SWDL_CONVCM]   = SS_SWDL_CONVCM;
		offline_DeviceTypes[SS_SWDL_RDM]      = SS_SWDL_RDM;
		offline_DeviceTypes[SS_SWDL_VPM]      = SS_SWDL_VPM;

		browseButtons[SITECONTROLLER]		= "SC_BR";
		browseButtons[COMPARATOR] 			= "CM_BR";
		browseButtons[LSS]        			= "LSS_BR";
		browseButtons[ISC]        			= "IR_ISC_BROWSE";
		browseButtons[ISR]        			= "IR_ISR_BROWSE";
		browseButtons[HPDSC]      			= "HPDSC_BROWSE";
		browseButtons[HPDBR]      			= "HPDBR_BROWSE";
		browseButtons[CONVSC]     			= "CONVSC_BROWSE";
		browseButtons[CVBR]       			= "CVBR_BROWSE";
		browseButtons[CONVCM]     			= "CONVCM_BROWSE";
		browseButtons[RDM]        			= "RDM_BROWSE";
		browseButtons[VPM]        			= "VPM_BROWSE";
		browseButtons[SS_SWDL_SC]       	= "SRVCSHP_SC_BR";
		browseButtons[SS_SWDL_CM]       	= "SRVCSHP_CM_BR";
		browseButtons[SS_SWDL_LSS]      	= "SRVCSHP_LSS_BR";
		browseButtons[SS_SWDL_ISC]      	= "SRVCSHP_ISC_BR";
		browseButtons[SS_SWDL_ISR]      	= "SRVCSHP_ISR_BR";
		browseButtons[SS_SWDL_CR]       	= "SRVCSHP_CR_BR";
		browseButtons[SS_SWDL_HPDSC]    	= "SRVCSHP_HPDSC_BR";
		browseButtons[SS_SWDL_HPDBR]    	= "SRVCSHP_HPDBR_BR";
		browseButtons[SS_SWDL_CONVSC]   	= "SRVCSHP_CONVSC_BR";
		browseButtons[SS_SWDL_CVBR]     	= "SRVCSHP_CVBR_BR";
		browseButtons[SS_SWDL_CONVCM]   	= "SRVCSHP_CONVCM_BR";
		browseButtons[SS_SWDL_RDM]      	= "SRVCSHP_RDM_BR";
		browseButtons[SS_SWDL_VPM]      	= "SRVCSHP_VPM_BR";

		/**
		 *  There should be entries for all the devices 
		 */

		c_deviceTypeRefs.put(new Integer(LSS), 
				new DeviceType(LSS,
						LSS,
						NO_DEVICE,
						"LSS",
						true,
						".1.3.6.1.4.1.161.3.4.12.2",
						LSS_DISPLAY_NAME,
						"swdl_linearstation",
						ApplParams.instance().getSLKSupport_MultisiteBaseRadio(),
						"MSiteBR") );
		// The site controller is its own proxy and proxies for COMPARATOR, while the COMPARATOR
		// entry below names SITECONTROLLER as its proxy. ISC/ISR and HPDSC/HPDBR follow the same
		// two-way pattern.
		c_deviceTypeRefs.put(new Integer(SITECONTROLLER), 
				new DeviceType(SITECONTROLLER,
						SITECONTROLLER,
						COMPARATOR,
						"SC",
						true,
						".1.3.6.1.4.1.161.3.4.9.2",
						SITECONTROLLER_DISPLAY_NAME,
						"swdl_sitecontroller",
						ApplParams.instance().getSLKSupport_MultisiteController(),
						"MSiteSC") );
		c_deviceTypeRefs.put(new Integer(COMPARATOR), 
				new DeviceType(COMPARATOR,
						SITECONTROLLER,
						NO_DEVICE,
						"CM",
						true,
						".1.3.6.1.4.1.161.3.4.8.2",
						COMPARATOR_DISPLAY_NAME,
						"swdl_comparator",
						ApplParams.instance().getSLKSupport_Comparator(),
						"CM") );
		c_deviceTypeRefs.put(new Integer(ISC), 
				new DeviceType(ISC,
						ISC,
						ISR,
						"PSC",
						true,
						".1.3.6.1.4.1.161.3.4.23.2",
						ISC_DISPLAY_NAME,
						"swdl_privatesitecontroller",
						ApplParams.instance().getSLKSupport_RepeaterSiteController(),
						"RptrSC") );
		c_deviceTypeRefs.put(new Integer(ISR), 
				new DeviceType(ISR,
						ISC,
						NO_DEVICE,
						"ISR",
						true, 
						".1.3.6.1.4.1.161.3.4.21.2",
						ISR_DISPLAY_NAME,
						"swdl_intellirepeater",
						ApplParams.instance().getSLKSupport_SiteRepeater(),
						"SiteRptr") );
		c_deviceTypeRefs.put(new Integer(HPDSC), 
				new DeviceType(HPDSC,
						HPDSC,
						HPDBR,
						"HPDSC",
						true,
						".1.3.6.1.4.1.161.3.4.31.2",
						HPDSC_DISPLAY_NAME,
						"swdl_hpdsitecontroller",
						ApplParams.instance().getSLKSupport_HPDSiteController(),
						"HPDSC") );
		c_deviceTypeRefs.put(new Integer(HPDBR), 
				new DeviceType(HPDBR,
						HPDSC,
						NO_DEVICE,
						"HPDBR",
						true,
						".1.3.6.1.4.1.161.3.4.32.2",
						HPDBR_DISPLAY_NAME,
						"swdl_hpdstation",
						ApplParams.instance().getSLKSupport_HPDBaseRadio(),
						"HPDBR") );
		c_deviceTypeRefs.put(new Integer(CONVSC), 
				new DeviceType(CONVSC,
						CONVSC,
						NO_DEVICE,
						"CONVSC",
						true,
						".1.3.6.1.4.1.161.3.4.36.2",
						CONVSC_DISPLAY_NAME,
						"swdl_conventionalsitecontroller",
						ApplParams.instance().getSLKSupport_ConventionalSiteController(),
						"ConvSC") );
		c_deviceTypeRefs.put(new Integer(CVBR), 
				new DeviceType(CVBR,
						CVBR,
						NO_DEVICE,
						"CVBR",
						true,
						".1.3.6.1.4.1.161.3.4.46",
						CVBR_DISPLAY_NAME,
						"swdl_conventionalbaseradio",
						ApplParams.instance().getSLKSupport_ConventionalBaseRadio(),
						"CvBR") );
		c_deviceTypeRefs.put(new Integer(CONVCM), 
				new DeviceType(CONVCM,
						CONVCM,
						NO_DEVICE,
						"CONVCM",
						true,
						".1.3.6.1.4.1.161.3.4.47",
						CONVCM_DISPLAY_NAME,
						"swdl_convcm",
						ApplParams.instance().getSLKSupport_ConventionalComparator(),
						"ConvCM") );
		// RDM is its own proxy and names LSS as the type it proxies for. LSS, however, names
		// itself as its proxy, not RDM.
		c_deviceTypeRefs.put(new Integer(RDM), 
				new DeviceType(RDM,
						RDM,
						LSS,
						"RDM",
						true,
						".1.3.6.1.4.1.161.3.4.51.2",
						RDM_DISPLAY_NAME,
						"swdl_rdm",
						ApplParams.instance().getSLKSupport_ReferenceDistributionModule(),
						"RDM") );
		c_deviceTypeRefs.put(new Integer(VPM), 
				new DeviceType(VPM,
						VPM,
						NO_DEVICE,
						"VPM",
						true,
						".1.3.6.1.4.1.161.3.4.43.2",
						VPM_DISPLAY_NAME,
						"swdl_vorfresh",
						ApplParams.instance().getSLKSupport_VoiceProcessingModule(),
						"VPM") );

		// ServiceShop device types

		c_deviceTypeRefs.put(new Integer(SS_SWDL_SC), 
				new DeviceType(SS_SWDL_SC,
						SS_SWDL_SC,
						NO_DEVICE,
						"SC",
						true,
						".1.3.6.1.4.1.161.3.4.9.2",
						SITECONTROLLER_DISPLAY_NAME,
						"swdl_sitecontroller",
						ApplParams.instance().getSLKSupport_MultisiteController(),
						"MSiteSC") );
		// Like SS_SWDL_SC, every SS_SWDL_* entry is its own proxy and proxies for NO_DEVICE. Each
		// one except SS_SWDL_CR reuses the OID of its normal counterpart, so getInstanceByOid maps
		// the match to the ID range of the current mode.
		c_deviceTypeRefs.put(new Integer(SS_SWDL_CM), 
				new DeviceType(SS_SWDL_CM,
						SS_SWDL_CM,
						NO_DEVICE,
						"CM",
						true,
						".1.3.6.1.4.1.161.3.4.8.2",
						COMPARATOR_DISPLAY_NAME,
						"swdl_comparator",
						ApplParams.instance().getSLKSupport_Comparator(),
						"CM") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_LSS), 
				new DeviceType(SS_SWDL_LSS,
						SS_SWDL_LSS,
						NO_DEVICE,
						"LSS",
						true,
						".1.3.6.1.4.1.161.3.4.12.2",
						LSS_DISPLAY_NAME,
						"swdl_linearstation",
						ApplParams.instance().getSLKSupport_MultisiteBaseRadio(),
						"MSiteBR") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_ISC), 
				new DeviceType(SS_SWDL_ISC,
						SS_SWDL_ISC,
						NO_DEVICE,
						"PSC",
						true,
						".1.3.6.1.4.1.161.3.4.23.2",
						ISC_DISPLAY_NAME,
						"swdl_privatesitecontroller",
						ApplParams.instance().getSLKSupport_RepeaterSiteController(),
						"RptrSC") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_ISR), 
				new DeviceType(SS_SWDL_ISR,
						SS_SWDL_ISR,
						NO_DEVICE,
						"ISR",
						true, 
						".1.3.6.1.4.1.161.3.4.21.2",
						ISR_DISPLAY_NAME,
						"swdl_intellirepeater",
						ApplParams.instance().getSLKSupport_SiteRepeater(),
						"SiteRptr") );
		// The only registered type with no normal counterpart. In normal mode getInstanceByOid
		// finds it by OID, has no mapping case for 17, and so still returns this SS_SWDL_CR entry.
		c_deviceTypeRefs.put(new Integer(SS_SWDL_CR), 
				new DeviceType(SS_SWDL_CR,
						SS_SWDL_CR,
						NO_DEVICE,
						"CR", 
						true,
						".1.3.6.1.4.1.161.3.4.25.2",
						CR_DISPLAY_NAME,
						"swdl_conventionalrepeater",
						ApplParams.instance().getSLKSupport_ConvRptr(),
						"ConvRptr") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_HPDSC), 
				new DeviceType(SS_SWDL_HPDSC,
						SS_SWDL_HPDSC,
						NO_DEVICE,
						"HPDSC",
						true,
						".1.3.6.1.4.1.161.3.4.31.2",
						HPDSC_DISPLAY_NAME,
						"swdl_hpdsitecontroller",
						ApplParams.instance().getSLKSupport_HPDSiteController(),
						"HPDSC") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_HPDBR), 
				new DeviceType(SS_SWDL_HPDBR,
						SS_SWDL_HPDBR,
						NO_DEVICE,
						"HPDBR",
						true,
						".1.3.6.1.4.1.161.3.4.32.2",
						HPDBR_DISPLAY_NAME,
						"swdl_hpdstation",
						ApplParams.instance().getSLKSupport_HPDBaseRadio(),
						"HPDBR") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_CONVSC), 
				new DeviceType(SS_SWDL_CONVSC,
						SS_SWDL_CONVSC,
						NO_DEVICE,
						"CONVSC",
						true,
						".1.3.6.1.4.1.161.3.4.36.2",
						CONVSC_DISPLAY_NAME,
						"swdl_conventionalsitecontroller",
						ApplParams.instance().getSLKSupport_ConventionalSiteController(),
						"ConvSC") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_CVBR), 
				new DeviceType(SS_SWDL_CVBR,
						SS_SWDL_CVBR,
						NO_DEVICE,
						"CVBR",
						true,
						".1.3.6.1.4.1.161.3.4.46",
						CVBR_DISPLAY_NAME,
						"swdl_conventionalbaseradio",
						ApplParams.instance().getSLKSupport_ConventionalBaseRadio(),
						"CvBR") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_CONVCM), 
				new DeviceType(SS_SWDL_CONVCM,
						SS_SWDL_CONVCM,
						NO_DEVICE,
						"CONVCM",
						true,
						".1.3.6.1.4.1.161.3.4.47",
						CONVCM_DISPLAY_NAME,
						"swdl_convcm",
						ApplParams.instance().getSLKSupport_ConventionalComparator(),
						"ConvCM") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_RDM), 
				new DeviceType(SS_SWDL_RDM,
						SS_SWDL_RDM,
						NO_DEVICE,
						"RDM",
						true,
						".1.3.6.1.4.1.161.3.4.51.2",
						RDM_DISPLAY_NAME,
						"swdl_rdm",
						ApplParams.instance().getSLKSupport_ReferenceDistributionModule(),
						"RDM") );
		c_deviceTypeRefs.put(new Integer(SS_SWDL_VPM), 
				new DeviceType(SS_SWDL_VPM,
						SS_SWDL_VPM,
						NO_DEVICE,
						"VPM",
						true,
						".1.3.6.1.4.1.161.3.4.43.2",
						VPM_DISPLAY_NAME,
						"swdl_vorfresh",
						ApplParams.instance().getSLKSupport_VoiceProcessingModule(),
						"VPM") );
	}

	/**
	 * Constructor for a <code>DeviceType</code>.
	 * 
	 * @param       eDeviceType           The type of device.
	 * @param       crossLoadFlag         Flag that is set TRUE if the device may
	 *                                    be cross loaded on to another device.
	 */        
	protected DeviceType ( int eDeviceType,
			int     eProxyDeviceType,
			int     eDeviceProxiedFor,
			String   sDeviceTypeString,
			boolean crossLoadFlag,
			String oid,
			String aDisplayName,
			String ftpLogin,
			boolean supportSLK,
			String aComponentDirPath )
	{
		// Each construction is logged at warn level. The SWDL-capable flag always starts false,
		// while m_initPerformedFlag, m_overrideFlag and m_supportSLK start from their field
		// initializers before supportSLK overwrites the last.
		SwdlLogger.warn(FILE,"Constructing DeviceType with type of "+eDeviceType+", proxy device type of "+eProxyDeviceType+", device type string of "+sDeviceTypeString+", and crossload flag value of "+crossLoadFlag);
		this.m_deviceType           = eDeviceType;
		this.m_swdlCapableFlag      = false;
		this.m_proxyDeviceType      = eProxyDeviceType;
		this.m_DeviceProxiedFor     = eDeviceProxiedFor;
		this.m_deviceTypeString     = sDeviceTypeString;
		this.m_crossLoadFlag        = crossLoadFlag;
		this.m_oid                  = oid;
		this.m_displayName          = aDisplayName;
		this.m_ftpLogin             = ftpLogin;
		this.m_supportSLK			= supportSLK;
		m_componentDirPath			= aComponentDirPath;

	}

	/**
	 * Returns the shared registered object, so setters called on it are seen by every later
	 * caller. Unregistered IDs such as NO_DEVICE or 25 give null.
	 */
	public static DeviceType instance( int deviceType )
	{
		return c_deviceTypeRefs.get( new Integer( deviceType ) );
	}
	
	// Compare based just on type
	@Override
	public boolean equals( Object anObj )
	{
        // A null or non-DeviceType argument fails instanceof, so the method returns false. Two
        // different objects with the same ID compare equal.
        if ( anObj instanceof DeviceType )
		{
            if ( ( (DeviceType) anObj ).m_deviceType == m_deviceType )
			{
				return true;
			}
		}

        return false;
    }

    /**
     * Only the four normal IDs listed count as channel members. Their SS_SWDL_* counterparts, such
     * as SS_SWDL_LSS, return false.
     */
    public boolean isChannelMember()
    {
        boolean isMember;

        isMember = false;

        switch( m_deviceType )
        {
            case LSS:
            case COMPARATOR:
            case ISR:
            case HPDBR:
                isMember = true;
                break;
            default:
                break;
        }
        return( isMember );
    }


    /**
     * Returns the same field as getDeviceProxiedFor.
     */
    public int getDeviceTypeProxiedFor()
    {           
        return m_DeviceProxiedFor;
    }

    /**
     * This will return the device type.
     *
     * @return     The device's type.
     */
    public int getDeviceType( )
    {
        return( m_deviceType );
    }

    /**
     * This will set the device type.
     *
     * @param     eDeviceType     The new device type. 
     */
    public void setDeviceType( int eDeviceType )
    {
        // Only this object's ID changes. instance(old ID) keeps returning this object, and the
        // classification methods and equals start following the new ID.
        m_deviceType = eDeviceType;
    }
      
    /**
     * This will return if this device is SWDL capable.
     *
     * @return     True if this device is SWDL capable.
     */
    public boolean getSwdlCapableFlag( )
    {
        return( m_swdlCapableFlag );
    }

    /**
     * This will set if this device is SWDL capable.
     *
     * @param     swdlCapableFlag     The new value of SWDL capable flag. 
     */
    public void setSwdlCapableFlag( boolean swdlCapableFlag )
    {
        m_swdlCapableFlag = swdlCapableFlag;
    }

    /**
    * Gets the proxy device type.
    *
    * @return       The proxy device type.
    */
    public int getProxyDeviceType()
    {   
        return ( m_proxyDeviceType );
    }

    public void setProxyDeviceType( int proxyDeviceType )
    {
        m_proxyDeviceType = proxyDeviceType;
    }

    /**
    * Gets the device type this device proxies for.
    *
    * @return       The proxied device type.
    */
    public int getDeviceProxiedFor()
    {
        return( m_DeviceProxiedFor );
    }
    
    /**
    * 
    * Set the device type this device proxies for.
    *
    * @param       deviceProxiedFor  the proxied device type.
    */
    public void setDeviceProxiedFor( int deviceProxiedFor )
    {
        m_DeviceProxiedFor = deviceProxiedFor;
    }
    
    /**
    * This will tell caller if this device type
    * is cross-loadable.
    *
    * @return     Cross-loadable flag setting.
    */
    public boolean getCrossLoadFlag( )
    {
        return( m_crossLoadFlag );
    }


    /**
     * This will set cross loadable status.
     *
     * @param     crossLoadFlag     Cross loadable flag setting.
     */
    public void setCrossLoadFlag( boolean crossLoadFlag )
    {
        m_crossLoadFlag = crossLoadFlag;
    }
    
    public String getFtpLogin() {
    	return m_ftpLogin;
    }
    
    public void setFtpLogin(String login) {
    	m_ftpLogin = login;
    }
    
    public String getDeviceTypeString()
    {
		return m_deviceTypeString;
    }
    
    public void setDeviceTypeString(String name)
    {
		m_deviceTypeString = name;
    }
    
    /**
     * Returns whether the init has already been done or not.
     *
     * @return     t if init has already been done.
     */
    public boolean getInitPerformedFlag( )
    {
        return( m_initPerformedFlag );
    }

    /**
     * Sets whether the init has already been done or not.
     *
     * @param initPerformedFlag True if init has already been done.
     */
    public void setInitPerformedFlag( boolean initPerformedFlag )
    {
        m_initPerformedFlag = initPerformedFlag;
    }

    public String getOid()
    {
        return m_oid;
    }

    public void setOid( String newOid )
    {
        m_oid = newOid;
    }

    public String getDisplayName()
    {
        return( m_displayName );
    }

    public void setDisplayName( String newDisplayName )
    {
        m_displayName = newDisplayName;
    }
    
    /**
     * For the normal RDM entry this returns "GPB 8000 Reference Distribution Module"; SS_SWDL_RDM
     * and every other type get m_displayName.
     */
    public String getLongDisplayName()
    {
    	if ( m_deviceType == RDM )
    		return RDM_LONG_DISPLAY_NAME;
    	else
    		return m_displayName;
    }
    
    public void setVerNumberOfEntries( int newVerNumberOfEntries )
    {
        m_verNumberOfEntries = newVerNumberOfEntries;
    }
    
    public int getVerNumberOfEntries()
    {
    	return m_verNumberOfEntries;
    }
    
    public boolean getSupportSLK()
    {
        return ( m_supportSLK );
    }
    
    /**
     * Sets the supportSLK flag
     * @param supportSLK flag that indicates if SLK required or not
     */
    public synchronized void setSupportSLK( boolean supportSLK )
    {
    	m_supportSLK = supportSLK;    
    }    


	/**
	 * True only for the four normal site-controller IDs. RDM and all SS_SWDL_* IDs return false,
	 * unlike isThisDeviceASiteController.
	 */
	public boolean allInstanceReports()
	{
		return	m_deviceType == SITECONTROLLER ||
				m_deviceType == ISC ||
				m_deviceType == HPDSC ||
				m_deviceType == CONVSC;
	}


    /**
     * This will return the device type.
     *
     * @return     The device's type.
     */
    @Override
    public String toString() 
    {
        // Yields the numeric ID as text; for example, an HPDBR entry prints "6".
        return String.valueOf( m_deviceType );
    }

	/**
	 * getInstanceByName
	 * 
	 * This operation will take in a device type string and return the 
	 * matching device type for the current (ServiceShop or normal) mode. 
	 * 
	 * @return DeviceType object for the specific device.
	 */
	public static DeviceType getInstanceByName( String aDeviceTypeString )
	{		
		// Scans the whole registry and keeps only entries in the current mode's ID range whose
		// type string matches exactly. Within each range the type strings are distinct, so at most
		// one entry qualifies. For example, "SC" gives ID 1 in normal mode and ID 12 after
		// SetSrvcShopDevice, while "CR" gives null in normal mode. A null argument never matches
		// and also yields null.
		DeviceType devType = null;
	
		SwdlLogger.warn( FILE, "getInstanceByName deviceTypeString = " + aDeviceTypeString );
		Enumeration enumeration = c_deviceTypeRefs.elements();
		while( enumeration.hasMoreElements() )
		{
			DeviceType next = (DeviceType) enumeration.nextElement();
			SwdlLogger.warn( FILE, "getInstanceByName comparing deviceTypeString " + aDeviceTypeString + " to deviceType " + next.getDeviceTypeString() );

			// The first pair of clauses keeps SS_SWDL_* entries when c_isSSDevice is true and
			// normal entries when it is false; only then is the type string compared.
			if ( ( ( c_isSSDevice && isSrvcShopDevType( next.getDeviceType() ) ) ||
				   ( !c_isSSDevice && !isSrvcShopDevType( next.getDeviceType() ) ) ) && 
				 next.getDeviceTypeString().equals( aDeviceTypeString ) )
			{
				devType = next;
				SwdlLogger.warn( FILE, "getInstanceByName Found matching device type for deviceTypeString " + aDeviceTypeString );
				break;
			}

		}
	
		return( devType );
	}

	public static DeviceType getInstanceByDisplayName( String aDisplayNameString )
	{		
		// Because normal and SS_SWDL_* entries share display names, the first match depends on the
		// Hashtable enumeration order. Passing that entry's OID to getInstanceByOid makes the
		// result depend only on the mode. For example, "Comparator" yields ID 2 in normal mode and
		// 13 otherwise. An unknown or null name yields null.
		DeviceType devType = null;
	
		SwdlLogger.warn( FILE, "getInstanceByDisplayName displayNameString = " + aDisplayNameString );
		Enumeration enumeration = c_deviceTypeRefs.elements();
		while( enumeration.hasMoreElements() )
		{
			DeviceType next = (DeviceType) enumeration.nextElement();
			SwdlLogger.warn( FILE, "getInstanceByDisplayName comparing displayNameString " + aDisplayNameString + " to deviceType " + next.getDisplayName() );

			if (next.getDisplayName().equals( aDisplayNameString ) )
			{
				/* Use OID based lookup, since
				 * each Display String may not be unique (eg. SS Devices).
				 */
				devType = DeviceType.getInstanceByOid( next.getOid() );
				SwdlLogger.warn( FILE, "getInstanceByDisplayName Found matching device type for displayNameString " + aDisplayNameString );
				break;
			}

		}
	
		return( devType );
	}

	public static DeviceType getInstanceByOid( String aOidString )
	{
		// Takes the first registry entry whose OID OIDStorage.compareOIDs accepts at
		// MINIMUM_SYSOID_LENGTH, then converts that entry's ID into the current mode's range
		// before fetching the final object.
		DeviceType devType = null;
		int devTypeId = 0;

		Enumeration enumeration = c_deviceTypeRefs.elements();
		while( enumeration.hasMoreElements() )
		{
			DeviceType next = (DeviceType) enumeration.nextElement();

			if ( OIDStorage.compareOIDs( next.getOid(), aOidString, OIDStorage.MINIMUM_SYSOID_LENGTH) )
			{
				devType = next;
				break;
			}

		}
	
		// With no entry matched, devType stays null here and only the fallback below can still
		// produce a result.
		if ( null != devType )
		{
			/* 
			 * Get the device type id.
			 */
			devTypeId = devType.getDeviceType();

			/*
			 * Map a device type to and from ServiceShop mode,
			 * if required.
			 */
			if ( c_isSSDevice )
			{
				// Offline mode: a normal ID found first is swapped for its SS_SWDL_* partner. For
				// example, an LSS match (0) becomes 14.
				if ( !DeviceType.isSrvcShopDevType( devTypeId )  )
				{
					/* IF not already a ServiceShop based 
					 * device type ID, then map to ServiceShop
					 * device type.
					 */
					switch ( devTypeId )
					{
						case LSS: 
							devTypeId = SS_SWDL_LSS; 
							break;
						case SITECONTROLLER:
							devTypeId = SS_SWDL_SC; 
							break;
						case COMPARATOR:
							devTypeId = SS_SWDL_CM;
							break;
						case ISC: 
							devTypeId = SS_SWDL_ISC; 
							break;
						case ISR: 
							devTypeId = SS_SWDL_ISR; 
							break;
						case HPDSC: 
							devTypeId = SS_SWDL_HPDSC; 
							break;
						case HPDBR: 
							devTypeId = SS_SWDL_HPDBR; 
							break;
						case CONVSC: 
							devTypeId = SS_SWDL_CONVSC; 
							break;
						case CVBR: 
							devTypeId = SS_SWDL_CVBR; 
							break;
						case CONVCM: 
							devTypeId = SS_SWDL_CONVCM; 
							break;
						case RDM: 
							devTypeId = SS_SWDL_RDM; 
							break;
						case VPM: 
							devTypeId = SS_SWDL_VPM; 
							break;
					}
				}
			}
			else
			{
				// Normal mode: an SS_SWDL_* ID found first is swapped back. For example,
				// SS_SWDL_HPDBR 19 becomes HPDBR 6. Case 17 is not listed, so SS_SWDL_CR passes
				// through unchanged.
				if ( DeviceType.isSrvcShopDevType( devTypeId ) )
				{
					/* IF a ServiceShop based device type ID, then map to
					 * normal device type.
					 */
					switch ( devTypeId )
					{
						case SS_SWDL_LSS:
							devTypeId = LSS; 
							break;
						case SS_SWDL_SC:
							devTypeId = SITECONTROLLER; 
							break;
						case SS_SWDL_CM:
							devTypeId = COMPARATOR; 
							break;
						case SS_SWDL_ISC: 
							devTypeId = ISC; 
							break;
						case SS_SWDL_ISR: 
							devTypeId = ISR; 
							break;
						case SS_SWDL_HPDSC: 
							devTypeId = HPDSC; 
							break;
						case SS_SWDL_HPDBR: 
							devTypeId = HPDBR; 
							break;
						case SS_SWDL_CONVSC: 
							devTypeId = CONVSC; 
							break;
						case SS_SWDL_CVBR: 
							devTypeId = CVBR; 
							break;
						case SS_SWDL_CONVCM: 
							devTypeId = CONVCM; 
							break;
						case SS_SWDL_RDM: 
							devTypeId = RDM; 
							break;
						case SS_SWDL_VPM: 
							devTypeId = VPM; 
							break;
					}
				}
			}

			// Re-fetches from the registry by the mapped ID, so the object returned can differ
			// from the one whose OID matched.
			devType = DeviceType.instance( devTypeId );
		}

		/* An OID under ".1.3.6.1.4.1.161.3.4.20" maps to the repeater site controller type. */
		if ( null == devType )
		{
			// Only reached when no registered OID matched. The type is ISC or SS_SWDL_ISC
			// depending on c_isSSDevice.
			if ( OIDStorage.compareOIDs( aOidString, ".1.3.6.1.4.1.161.3.4.20", OIDStorage.MINIMUM_SYSOID_LENGTH) )
			{
				if ( c_isSSDevice )
					devType = DeviceType.instance( SS_SWDL_ISC );
				else
					devType = DeviceType.instance( ISC );
			}
		}
	
		return( devType );
	}

	/**
	 * Flips the shared mode flag for all later lookups. Objects already returned keep their IDs
	 * and are not remapped.
	 */
	public static void SetSrvcShopDevice()
	{
		c_isSSDevice = true;
	}

	/**
	 * Returns lookups to the normal ID range. Like the setter, it affects every caller from then
	 * on.
	 */
	public static void ClearSrvcShopDevice()
	{
		c_isSSDevice = false;
	}

	/**
	 * True exactly for the 13 SS_SWDL_* IDs, 12 to 24. Normal IDs, NO_DEVICE and any unregistered
	 * value give false.
	 */
	public static boolean isSrvcShopDevType(int deviceType)
	{
		boolean isSrvcShopDevice = false;

		switch (deviceType)
		{
			case SS_SWDL_LSS:
			case SS_SWDL_SC:
			case SS_SWDL_CM:
			case SS_SWDL_ISC:
			case SS_SWDL_ISR:
			case SS_SWDL_CR:
			case SS_SWDL_HPDSC:
			case SS_SWDL_HPDBR:
			case SS_SWDL_CONVSC:
			case SS_SWDL_CVBR:
			case SS_SWDL_CONVCM:
			case SS_SWDL_RDM:
			case SS_SWDL_VPM:
				isSrvcShopDevice = true;
				break;
		}

		return( isSrvcShopDevice );
	}
	
	/**
	 * Counts both ID ranges together, which after the static block is 25.
	 */
	public static int getNumOfTypes() {
		return c_deviceTypeRefs.size();
	}
	
	/**
	 * Covers the normal and SS_SWDL_* site controllers plus RDM in both ranges, which differs from
	 * allInstanceReports.
	 */
	public boolean isThisDeviceASiteController()
	{
		boolean isSiteController = false;
		switch( this.m_deviceType )
		{
			case SITECONTROLLER:
			case ISC:
			case HPDSC:
			case CONVSC:
			case RDM:
			case SS_SWDL_SC:
			case SS_SWDL_ISC:
			case SS_SWDL_HPDSC:
			case SS_SWDL_CONVSC:
			case SS_SWDL_RDM:

				isSiteController = true;
				break;
			default:
				break;
		}
		return isSiteController;
	}
	
	/**
	 * LSS, ISR and HPDBR in both ranges plus SS_SWDL_CR count as base radios. CVBR and
	 * SS_SWDL_CVBR return false here.
	 */
	public boolean isThisDeviceABaseRadio()
	{
		boolean isBaseRadio = false;
		switch( this.m_deviceType )
		{
			case LSS:
			case ISR:
			case HPDBR:
			case SS_SWDL_LSS:
			case SS_SWDL_ISR:
			case SS_SWDL_CR:
			case SS_SWDL_HPDBR:
				isBaseRadio = true;
				break;
			default:
				break;
		}
		return isBaseRadio;
	}
	
	/**
     * Description:  This method determines if the device is a comparator,
     * by device type ID.
     */
	public boolean isThisDeviceAComparator()
	{
		
    	// Matches both comparator kinds, COMPARATOR and CONVCM, in either ID range.
    	return ( DeviceType.COMPARATOR == this.m_deviceType || DeviceType.SS_SWDL_CM == this.m_deviceType
    			|| DeviceType.CONVCM == this.m_deviceType || DeviceType.SS_SWDL_CONVCM == this.m_deviceType);
	}
	
	/**
	 * This Return true if the device is its own proxy
	 * @return true if proxy
	 */
	public boolean isProxy()
	{
		// For example, the site controller (ID 1, proxy 1) returns true and the comparator (ID 2,
		// proxy 1) returns false. Every SS_SWDL_* entry, as registered, returns true.
		return m_deviceType == m_proxyDeviceType;
	}
	
	/**
	 * This will create a hash table of devices that support software upgrades.  It will use the 
	 * supporting devices display name as the key and the OID as the value.
	 * @return Hashtable of the supported devices.
	 */
	public static Hashtable getSupportingDevicesDisplayNameToOIDMap() 
	{
		// Collects the 12 normal types plus SS_SWDL_CR, keyed by long display name with OID as
		// value. For example, the RDM entry is stored under "GPB 8000 Reference Distribution
		// Module". Hashtable.put throws NullPointerException on a null key or value; in that case
		// the method logs it and returns an empty table instead of a partial one.
		Hashtable devices = null;
		Enumeration enumeration;
		DeviceType devType;
		
		devices = new Hashtable();
		
		enumeration = c_deviceTypeRefs.elements();
		while( enumeration.hasMoreElements() )
		{
			devType = (DeviceType) enumeration.nextElement();

			switch ( devType.getDeviceType() )
			{
				case LSS:
				case SITECONTROLLER:
				case COMPARATOR:
				case ISC:
				case ISR:
				case HPDSC:
				case HPDBR:
				case CONVSC:
				case CVBR:
				case CONVCM:
				case VPM:
				case RDM:
				case SS_SWDL_CR:
					{
						String oid = devType.getOid();
						String displayNameLong = devType.getLongDisplayName();
						
						try 
						{
							devices.put(displayNameLong, oid);
						} 
						catch (NullPointerException e) 
						{
							SwdlLogger.fatal("DeviceType", "Unable to create Hashtable: " + e.getMessage());
							return new Hashtable();
						}

					}
					break;
			}
		}
		return devices;
	}
	
/**
	 * This will create a vector of devices that support software upgrades.  
	 * @return Vector of supported devices name.
	 */
	public static Vector getSupportingDevices() 
	{
		// Same type set as the map above, holding only long display names. Their order follows the
		// registry's Hashtable enumeration, which is not sorted.
		Vector devices = null;
		Enumeration enumeration;
		DeviceType devType;
		
		devices = new Vector();
		enumeration = c_deviceTypeRefs.elements();
		while( enumeration.hasMoreElements() )
		{
			devType = (DeviceType) enumeration.nextElement();

			switch ( devType.getDeviceType() )
			{
				case LSS:
				case SITECONTROLLER:
				case COMPARATOR:
				case ISC:
				case ISR:
				case HPDSC:
				case HPDBR:
				case CONVSC:
				case CVBR:
				case CONVCM:
				case VPM:
				case RDM:
				case SS_SWDL_CR:
					{
						String displayNameLong = devType.getLongDisplayName();
						
						try 
						{
							devices.addElement(displayNameLong);							
						} 
						catch (NullPointerException e) 
						{
							SwdlLogger.fatal("DeviceType", "Unable to create Hashtable: " + e.getMessage());
							return new Vector();
						}

					}
					break;

			}

		}
		
		return devices;
	}
	
	public static int[] getSSDeviceTypes()
	{
		// Returns the shared array itself, not a copy. Slots 12–24 hold their own index and every
		// other slot holds 0.
		return (DeviceType.offline_DeviceTypes);
	}

	/**
	 * Maps an SS_SWDL_* ID to its normal partner, for example 14 to 0. Any ID without a case,
	 * including SS_SWDL_CR (17), normal IDs and NO_DEVICE, is returned unchanged.
	 */
	public static int getNormalDeviceTypeID( int deviceType )
	{
		int devType;

		switch ( deviceType )
		{
			case SS_SWDL_LSS: devType = LSS; break;
			case SS_SWDL_SC: devType = SITECONTROLLER; break;
			case SS_SWDL_CM: devType = COMPARATOR; break;
			case SS_SWDL_ISC: devType = ISC; break;
			case SS_SWDL_ISR: devType = ISR; break;
			case SS_SWDL_HPDSC: devType = HPDSC; break;
			case SS_SWDL_HPDBR: devType = HPDBR; break;
			case SS_SWDL_CONVSC: devType = CONVSC; break;
			case SS_SWDL_CVBR: devType = CVBR; break;
			case SS_SWDL_CONVCM: devType = CONVCM; break;
			case SS_SWDL_RDM: devType = RDM; break;
			case SS_SWDL_VPM: devType = VPM; break;
			default: devType = deviceType;
		}

		return( devType );
	}

	/**
	 * Reverse of getNormalDeviceTypeID, for example 1 to 12. IDs without a case, such as SS_SWDL_*
	 * values or NO_DEVICE, come back unchanged.
	 */
	public static int getOfflineDeviceTypeID( int deviceType )
	{
		int devType;

		switch ( deviceType )
		{
			case LSS: devType = SS_SWDL_LSS; break;
			case SITECONTROLLER: devType = SS_SWDL_SC; break;
			case COMPARATOR: devType = SS_SWDL_CM; break;
			case ISC: devType = SS_SWDL_ISC; break;
			case ISR: devType = SS_SWDL_ISR; break;
			case HPDSC: devType = SS_SWDL_HPDSC; break;
			case HPDBR: devType = SS_SWDL_HPDBR; break;
			case CONVSC: devType =  SS_SWDL_CONVSC; break;
			case CVBR: devType = SS_SWDL_CVBR; break;
			case CONVCM: devType = SS_SWDL_CONVCM; break;
			case RDM: devType = SS_SWDL_RDM; break;
			case VPM: devType = SS_SWDL_VPM; break;
			default: devType = deviceType;
		}

		return( devType );
	}

	public static String getDevTypeBrowseID( int deviceType )
	{
		// Indexes the array directly. IDs 0–24 return their key, 25–31 return null, and any ID
		// outside 0–31, such as NO_DEVICE, throws ArrayIndexOutOfBoundsException.
		return( browseButtons[deviceType] );
	}
	
	/**
	 * This method looks up device type object by passing in its display name and then returns true/false 
	 * based on SLK supported status.
	 * @param aDisplayName
	 * @return true if SLK supported
	 */
	public static boolean isSLKSupported( String aDisplayName )
	{
		// Resolves through getInstanceByDisplayName, so the entry consulted follows the current
		// mode. An unknown name and an entry with SLK support off both yield false.
		DeviceType devObj = DeviceType.getInstanceByDisplayName( aDisplayName );
		
		boolean supportedFlag = false;
		
		if ( null != devObj )
		{	
			supportedFlag = devObj.getSupportSLK();
		}
		return supportedFlag;
	}
	
	/**
	 * Fixed at construction, for example "MSiteBR" for both LSS entries.
	 */
	public String getComponentDirPath()
	{
		return m_componentDirPath;
	}
}
