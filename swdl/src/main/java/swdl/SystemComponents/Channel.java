package swdl.SystemComponents;

import java.util.Hashtable;

import swdl.Util.SwdlLogger;

//////////////////////////////////////////////////////////////////////////
//
//  Class: Channel
//
//  A channel of a subsystem and the devices on it, keyed by the
//  devices' instance ids.
//
//////////////////////////////////////////////////////////////////////////

public class Channel {

    private static final String FILE = "Channel.java";

    protected int    m_channelId;
    protected String m_channelAlias;
    protected Hashtable<String, Device> m_devices;

    public Channel( int channelId, String channelAlias ) {
        SwdlLogger.warn( FILE, "Creating Channel with Id=" + channelId + " and Alias=" + channelAlias );
        m_channelId = channelId;
        m_channelAlias = channelAlias;
        m_devices = new Hashtable<String, Device>();
    }

    public int getChannelId() {
        return m_channelId;
    }

    public void addDevice( Device dev ) {
        SwdlLogger.warn( FILE, "Adding device [" + dev.toString() + "] to Channel with Id=" + m_channelId );
        m_devices.put( dev.getInstanceId(), dev );
    }

    /**
     * Returns null when no device of that instance id is on this channel.
     */
    public Device getDevice( String devInstanceId ) {
        return m_devices.get( devInstanceId );
    }

    @Override
    public String toString() {
        return "Channel Id: " + m_channelId + ", Channel alias: " + m_channelAlias;
    }
}
