package swdl.Util;

/**
 * Sorting of object arrays.
 */
public class Sorts
{
    /**
     * Sorts the array in place into ascending order by the elements' compareTo. Every element
     * must be Comparable to the others. Equal elements keep their order (the sort is stable).
     */
    public static void mergeSort(Object[] items)
    {
        Object[] work = new Object[items.length];
        mergeSort(items, work, 0, items.length);
    }

    /** Sorts items[from, to) using work as scratch space. */
    @SuppressWarnings("unchecked")
    private static void mergeSort(Object[] items, Object[] work, int from, int to)
    {
        if (to - from < 2)
        {
            return;
        }
        int middle = (from + to) >>> 1;
        mergeSort(items, work, from, middle);
        mergeSort(items, work, middle, to);

        System.arraycopy(items, from, work, from, to - from);
        int left = from;
        int right = middle;
        for (int i = from; i < to; i++)
        {
            // Taking from the left run on ties keeps equal elements in their original order.
            if (right >= to
                || (left < middle && ((Comparable<Object>) work[left]).compareTo(work[right]) <= 0))
            {
                items[i] = work[left++];
            }
            else
            {
                items[i] = work[right++];
            }
        }
    }
}
