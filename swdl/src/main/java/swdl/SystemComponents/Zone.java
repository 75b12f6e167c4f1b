package swdl.SystemComponents;

import java.util.Hashtable;

import swdl.Util.SwdlLogger;

//////////////////////////////////////////////////////////////////////////
//
//  Class: Zone
//
//  A zone of the radio system and its subsystems (sites), keyed
//  "zoneId.siteId".
//
//////////////////////////////////////////////////////////////////////////

public class Zone {

    private static final String FILE = "Zone.java";

    protected int    m_zoneId;
    protected String m_zoneAlias;
    protected Hashtable<String, SubSystem> m_subSystems;

    public Zone( int zoneId, String zoneAlias ) {
        SwdlLogger.warn( FILE, "Creating Zone with Id=" + zoneId + " and Alias=" + zoneAlias );
        m_zoneId = zoneId;
        m_zoneAlias = zoneAlias;
        m_subSystems = new Hashtable<String, SubSystem>();
    }

    public int getZoneId() {
        return m_zoneId;
    }

    /**
     * Adds the subsystem under its instance id, replacing one with the same id.
     */
    public void addSubSystem( SubSystem subSystem ) {
        SwdlLogger.warn( FILE, "Adding subsystem " + subSystem.getInstanceId() + " to Zone with Id=" + m_zoneId );
        m_subSystems.put( subSystem.getInstanceId(), subSystem );
    }

    /**
     * @param instanceId "zoneId.siteId"
     * @return the subsystem, or null
     */
    public SubSystem getSubSystem( String instanceId ) {
        return m_subSystems.get( instanceId );
    }

    @Override
    public String toString() {
        return "Zone Id: " + m_zoneId + ", Zone alias: " + m_zoneAlias;
    }
}
