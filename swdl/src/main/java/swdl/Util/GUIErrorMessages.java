/*
 * Holds fixed message texts for the user as string constants, with no methods or state. Most of
 * them end with a reference to a numbered manual entry, from SWDLW-01 to SWDLW-06, so a new
 * message that needs guidance follows the same pattern.
 */
package swdl.Util;

public class GUIErrorMessages
{
	// Error messages that are not part of an exception.

	public static final String SPLIT_VLAN = "On one or more LANs there exists a split VLAN condition. "
			+ "(See SWDLW-01 in the manual)";

	/**
	 * States that an operation cannot be performed, as RDM_FAIL_COMMUNICATE does, while texts
	 * starting with "WARNING:" only report a condition.
	 */
	public static final String SC_FAIL_COMMUNICATE = "A site controller in the subsystem is non-responsive at the expected IP address. "
			+ "An operation cannot be performed. " + "(See SWDLW-02 in the manual)";

	public static final String SOME_FAIL_COMMUNICATE = "WARNING: One or more devices in the subsystem were non-responsive at their expected IP address. "
			+ "(See SWDLW-03 in the manual)";

	/**
	 * Unlike the messages around it, this one has no manual reference.
	 */
	public static final String SOME_FAIL_VERSION = "WARNING: At least one LAN has a device version string and/or index mismatch.";

	public static final String PROXY_FAIL_COMMUNICATE = "One or more devices on the highest channel were non-responsive at their expected IP address. "
			+ "(See SWDLW-04 in the manual)";

	/**
	 * Names a GUI button by its label, so changing that label needs the same change in this text.
	 */
	public static final String SUBSITE_NOT_COMMUNICATE = "One or more subsites have no responsive devices. "
			+ "If all these are ASTRO-TAC Receiver subsites, click the Remove all ASTRO-TAC Receiver button to proceed with the current operation. "
			+ "(See SWDLW-05 in the manual) ";

	public static final String NO_SELECTED_DEVICES = "No devices with versions have been selected for download.";

	/**
	 * ONLYONESC and NOSCFOUND differ only in their first sentence (one site controller responded,
	 * or none), and both end with the same DNS and activity advice.
	 */
	public static final String ONLYONESC = "Only one Site Controller at the given site and zone responded to requests.  "
			+ "This caused a subsystem build error.  Check that the DNS information is correct and the Site Controller is active.";
	
	public static final String NOSCFOUND = "No Site Controllers at the given site and zone responded to requests.  "
		+ "This caused a subsystem build error.  Check that the DNS information is correct and the Site Controller is active.";

	public static final String NO_SUBSITES = "No subsites were contacted.  Will not be able to start an operation to a subsite lan device. "
			+ "(See SWDLW-06 in the manual)";

	/**
	 * Gives no manual reference; the second sentence states the rule that the operation enforces.
	 */
	public static final String TRANSFER_MODE_MISMATCH = "Transfer operation is disabled due to mismatch in transfer mode configuration. "
			+ "All devices must use the same transfer protocol.";

	/**
	 * Tells the user where the secure mode can be set, unlike the other warnings.
	 */
	public static final String ALL_CLEAR_BUT_SECURE_CAPABLE = "WARNING: All devices are capable of secure transfer mode but are configured for unsecure clear mode.  "
			+ "For secure management of the System, secure transfer mode should be configured and utilized on the devices. "
			+ "The secure transfer mode configuration may be set via the UNC or CSS.";
	
	public static final String RDM_FAIL_COMMUNICATE = "One or more RDMs are not responding. The SWDL operation cannot be performed.";
}
