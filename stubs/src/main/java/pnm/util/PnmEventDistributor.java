// Stand-in for the maker's event library (not available): hands an event to its listener.
package pnm.util;

public class PnmEventDistributor
{
    private PnmEventDistributor()
    {
    }

    public static void generateEvent(PnmEvent e, PnmEventListener listener)
    {
        listener.handleEvent(e);
    }
}
