package swdl.SystemComponents;

import java.util.Hashtable;

import swdl.Util.SwdlLogger;

//////////////////////////////////////////////////////////////////////////
//
//  Class: RadioSystem
//
//  The one radio system of the program: its zones, keyed by the zone
//  id as a string.
//
//////////////////////////////////////////////////////////////////////////

public class RadioSystem {

    private static final String FILE = "RadioSystem.java";

    private static RadioSystem c_instance = null;

    protected Hashtable<String, Zone> m_zones;

    protected RadioSystem() {
        m_zones = new Hashtable<String, Zone>();
    }

    public static synchronized RadioSystem instance() {
        if ( c_instance == null ) {
            c_instance = new RadioSystem();
        }
        return c_instance;
    }

    /**
     * Adds the zone under its id, replacing a zone of the same id.
     */
    public void addZone( Zone zone ) {
        SwdlLogger.warn( FILE, "Adding zone with Id=" + zone.getZoneId() + " to the radio system" );
        m_zones.put( String.valueOf( zone.getZoneId() ), zone );
    }

    public void removeZone( Zone zone ) {
        SwdlLogger.warn( FILE, "Removing zone with Id=" + zone.getZoneId() + " from the radio system" );
        m_zones.remove( String.valueOf( zone.getZoneId() ) );
    }

    /**
     * Returns null when no zone has that id.
     */
    public Zone getZone( String zoneId ) {
        return m_zones.get( zoneId );
    }

    /**
     * The subsystem (site) of a zone, or null when the zone or the site is missing.
     */
    public SubSystem getSubSystem( int zoneId, int siteId ) {
        Zone zone = getZone( String.valueOf( zoneId ) );
        if ( zone == null ) {
            return null;
        }
        return zone.getSubSystem( zoneId + "." + siteId );
    }
}
