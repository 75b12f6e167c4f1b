package swdl.SystemComponents;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.util.PnmSnmp;

import swdl.Util.SwdlLogger;
import swdl.Util.nmaSwdlConstants;

//////////////////////////////////////////////////////////////////////////
//
//  Class: SubSystem
//
//  A site of a zone: its lans keyed by lan id, its channels keyed by
//  channel number, and the main controller (the site controller).
//
//////////////////////////////////////////////////////////////////////////

public class SubSystem implements nmaSwdlConstants {

    private static final String FILE = "SubSystem.java";

    protected int    m_zoneId;
    protected int    m_ssId;
    protected String m_ssAlias;
    protected int    m_ssType;
    protected Hashtable<Integer, Lan>     m_lans;
    protected Hashtable<Integer, Channel> m_channels;
    protected Device  m_mainController;
    protected Channel m_controlChannel;

    public SubSystem( int zoneId, int ssId, String ssAlias, int ssType ) {
        SwdlLogger.warn( FILE, "Creating SubSystem with Id=" + ssId + " in zone " + zoneId +
                         ", Alias=" + ssAlias + " and type=" + ssType );
        m_zoneId = zoneId;
        m_ssId = ssId;
        m_ssAlias = ssAlias;
        m_ssType = ssType;
        m_lans = new Hashtable<Integer, Lan>();
        m_channels = new Hashtable<Integer, Channel>();
    }

    /**
     * "zoneId.ssId", the key of this subsystem in its zone.
     */
    public String getInstanceId() {
        return m_zoneId + "." + m_ssId;
    }

    /**
     * Adds the lan under its id, replacing a lan of the same id.
     */
    public void addLan( Lan lan ) {
        SwdlLogger.warn( FILE, "Adding lan [" + lan.toString() + "] to SubSystem " + getInstanceId() );
        m_lans.put( new Integer( lan.getLanId() ), lan );
    }

    public Lan getLan( int lanId ) {
        return m_lans.get( new Integer( lanId ) );
    }

    /**
     * The prime lan is lan 0; null when it was not built.
     */
    public Lan getPrimeLan() {
        return getLan( 0 );
    }

    public Enumeration getAllLans() {
        return m_lans.elements();
    }

    /**
     * Adds the channel under its number, replacing a channel of the same number.
     */
    public void addChannel( Channel channel ) {
        SwdlLogger.warn( FILE, "Adding channel [" + channel.toString() + "] to SubSystem " + getInstanceId() );
        m_channels.put( new Integer( channel.getChannelId() ), channel );
    }

    public Channel getChannel( int channelId ) {
        return m_channels.get( new Integer( channelId ) );
    }

    public void setMainController( Device mainController ) {
        SwdlLogger.warn( FILE, "Main controller of SubSystem " + getInstanceId() + " is " + mainController );
        m_mainController = mainController;
    }

    public Device getMainController() {
        return m_mainController;
    }

    /**
     * Asks the main controller for the control channel number. Returns 1 and keeps that channel
     * for getControlChannel() when the controller answers and this subsystem has a channel of that
     * number; returns 0 (and forgets any earlier control channel) otherwise, including when there
     * is no main controller.
     */
    public int findControlChannel() {
        m_controlChannel = null;
        if ( m_mainController == null ) {
            SwdlLogger.warn( FILE, "SubSystem " + getInstanceId() + " has no main controller to ask for the control channel." );
            return 0;
        }

        String ip = ((IPDevice) m_mainController).getIpAddressNoDNS();
        Object[] oids = { SWDL_CONTROL_CHANNEL };
        Object[] values = new Object[1];
        int status = PnmSnmp.snmpGet( ip, oids, values );
        if ( status != 0 || !(values[0] instanceof Integer) ) {
            SwdlLogger.warn( FILE, "Main controller " + ip + " did not report the control channel, status " + status );
            return 0;
        }

        int channelId = ((Integer) values[0]).intValue();
        m_controlChannel = getChannel( channelId );
        if ( m_controlChannel == null ) {
            SwdlLogger.warn( FILE, "Main controller " + ip + " reported control channel " + channelId +
                             ", which SubSystem " + getInstanceId() + " does not have." );
            return 0;
        }
        SwdlLogger.warn( FILE, "Control channel of SubSystem " + getInstanceId() + " is " + channelId );
        return 1;
    }

    /**
     * The channel kept by the last successful findControlChannel(), else null.
     */
    public Channel getControlChannel() {
        return m_controlChannel;
    }

    @Override
    public String toString() {
        return "SubSystem Id: " + getInstanceId() + ", SubSystem alias: " + m_ssAlias;
    }
}
