package swdl.RSBuilder;

import swdl.SystemComponents.Channel;
import swdl.SystemComponents.IPDevice;
import swdl.SystemComponents.Lan;
import swdl.SystemComponents.RadioSystem;
import swdl.SystemComponents.SubSystem;
import swdl.SystemComponents.Zone;
import swdl.Util.SwdlLogger;

/**
 * Builds the elements of a radio system: zones, subsystems (sites), lans, channels and devices.
 * Each element goes into its parent, which must already exist; otherwise an RSBuilderException
 * is thrown and nothing is added.
 */
public class RSBuilder
{
    private static final String FILE = "RSBuilder.java";

    protected RadioSystem m_radioSystem;

    public RSBuilder(RadioSystem theRadioSystem)
    {
        m_radioSystem = theRadioSystem;
    }

    /**
     * Builds into the program's radio system.
     */
    public RSBuilder()
    {
        this(RadioSystem.instance());
    }

    /**
     * @param what the element about to be built, for the message
     * @throws RSBuilderException when there is no radio system
     */
    public void testRadioSystemExists(RadioSystem theRadioSystem, String what)
    throws RSBuilderException
    {
        if (theRadioSystem == null)
        {
            SwdlLogger.error(FILE, "No radio system to build the " + what + " in");
            throw new RSBuilderException("No radio system to build the " + what + " in");
        }
    }

    /**
     * Adds a zone, replacing a zone of the same id.
     */
    public void buildZone(int zoneId, String zoneAlias)
    throws RSBuilderException
    {
        SwdlLogger.warn(FILE, "Building zone " + zoneId + " (" + zoneAlias + ")");
        testRadioSystemExists(m_radioSystem, "Zone");
        m_radioSystem.addZone(new Zone(zoneId, zoneAlias));
    }

    /**
     * Adds subsystem ssId to the zone of the identifier, keyed "zoneId.ssId".
     * @return 0
     */
    public int buildSubSystem(int ssId, String ssAlias, int ssType, SubsystemIdentifier identifier)
    throws RSBuilderException
    {
        SwdlLogger.warn(FILE, "Building subsystem " + ssId + " (" + ssAlias + ") of type " + ssType + " at " + identifier);
        testRadioSystemExists(m_radioSystem, "SubSystem");
        int zoneId = identifier.retrieveZone();
        Zone zone = m_radioSystem.getZone(String.valueOf(zoneId));
        if (zone == null)
        {
            throw new RSBuilderException("Zone " + zoneId + " of subsystem " + ssId + " does not exist");
        }
        zone.addSubSystem(new SubSystem(zoneId, ssId, ssAlias, ssType));
        return 0;
    }

    /**
     * Adds lan lanId, with instance id "zoneId.ssId.lanId", to the subsystem.
     */
    public void buildLan(int lanId, String lanAlias, int ssId, int zoneId)
    throws RSBuilderException
    {
        SwdlLogger.warn(FILE, "Building lan " + lanId + " (" + lanAlias + ") in subsystem " + zoneId + "." + ssId);
        SubSystem subSystem = findSubSystem(ssId, zoneId, "Lan " + lanId);
        Lan lan = new Lan(lanId, lanAlias);
        lan.setInstanceId(subSystem.getInstanceId() + "." + lanId);
        lan.setSubSystem(subSystem);
        subSystem.addLan(lan);
    }

    /**
     * Adds a channel to the subsystem.
     */
    public void buildChannel(Integer channelId, String channelAlias, int ssId, int zoneId)
    throws RSBuilderException
    {
        SwdlLogger.warn(FILE, "Building channel " + channelId + " (" + channelAlias + ") in subsystem " + zoneId + "." + ssId);
        SubSystem subSystem = findSubSystem(ssId, zoneId, "Channel " + channelId);
        subSystem.addChannel(new Channel(channelId.intValue(), channelAlias));
    }

    /**
     * Adds a device to a lan of the subsystem and to each listed channel of it.
     */
    public void buildIPDevice(int devId, String devName, int devType, String ipAddr,
                              int lanId, int ssId, int zoneId, int[] channels)
    throws RSBuilderException
    {
        SwdlLogger.warn(FILE, "Building device " + devId + " (" + devName + ") of type " + devType + " at " + ipAddr
                        + " on lan " + lanId + " of subsystem " + zoneId + "." + ssId);
        SubSystem subSystem = findSubSystem(ssId, zoneId, "Device " + devId);
        Lan lan = subSystem.getLan(lanId);
        if (lan == null)
        {
            throw new RSBuilderException("Lan " + lanId + " of device " + devId + " does not exist");
        }
        Channel[] deviceChannels = new Channel[channels.length];
        for (int i = 0; i < channels.length; i++)
        {
            deviceChannels[i] = subSystem.getChannel(channels[i]);
            if (deviceChannels[i] == null)
            {
                throw new RSBuilderException("Channel " + channels[i] + " of device " + devId + " does not exist");
            }
        }

        IPDevice device = new IPDevice(devId, devName, devType, lan.getInstanceId(), ipAddr);
        lan.addDevice(device);
        for (int i = 0; i < deviceChannels.length; i++)
        {
            deviceChannels[i].addDevice(device);
        }
    }

    private SubSystem findSubSystem(int ssId, int zoneId, String what)
    throws RSBuilderException
    {
        testRadioSystemExists(m_radioSystem, what);
        SubSystem subSystem = m_radioSystem.getSubSystem(zoneId, ssId);
        if (subSystem == null)
        {
            throw new RSBuilderException("Subsystem " + zoneId + "." + ssId + " of " + what + " does not exist");
        }
        return subSystem;
    }
}
