/*
 * Holds a subsystem's zone, site and sub-site numbers, fixed at construction; only zone and site
 * have getters, and toString prints all three.
 */
package swdl.RSBuilder;

/**
 * Where a subsystem sits: zone, site and sub-site.
 */
public class SubsystemIdentifier
{
    protected int m_zone;
    protected int m_site;
    protected int m_subSite;

    public SubsystemIdentifier(int zone, int site, int subSite)
    {
        m_zone = zone;
        m_site = site;
        m_subSite = subSite;
    }

    public int retrieveZone()
    {
        return m_zone;
    }

    public int retrieveSite()
    {
        return m_site;
    }

    @Override
    public String toString()
    {
        // For example, zone 1, site 2 and sub-site 0 print as "zone 1, site 2, sub-site 0".
        return "zone " + m_zone + ", site " + m_site + ", sub-site " + m_subSite;
    }
}
