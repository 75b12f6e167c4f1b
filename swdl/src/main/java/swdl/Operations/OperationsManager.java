/*
 * Lazily creates one shared counter; both methods lock, so two callers never receive the same
 * operation id.
 */
package swdl.Operations;

/**
 * Hands out the operation ids: 1, 2, 3, ...
 */
public class OperationsManager
{
    private static OperationsManager c_instance = null;

    private int m_lastOpId = 0;

    private OperationsManager()
    {
    }

    public static synchronized OperationsManager instance()
    {
        if (c_instance == null)
        {
            c_instance = new OperationsManager();
        }
        return c_instance;
    }

    public synchronized int getNextOpId()
    {
        m_lastOpId++;
        return m_lastOpId;
    }
}
