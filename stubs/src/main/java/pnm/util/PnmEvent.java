// Stand-in for the maker's event library (not available): a named event carrying its parameters.
package pnm.util;

public class PnmEvent
{
    private final String m_name;
    private final Object[] m_params;

    public PnmEvent(String name, Object[] params)
    {
        m_name = name;
        m_params = params;
    }

    public String getName()
    {
        return m_name;
    }

    public Object[] getParams()
    {
        return m_params;
    }
}
