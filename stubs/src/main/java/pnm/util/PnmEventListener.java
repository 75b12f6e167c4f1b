// Stand-in for the maker's event library (not available): receiver of PnmEvents.
package pnm.util;

public interface PnmEventListener
{
    void handleEvent(PnmEvent e);
}
