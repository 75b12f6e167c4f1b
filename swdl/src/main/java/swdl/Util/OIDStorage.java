package swdl.Util;

import java.util.StringTokenizer;

/**
 * Compares object identifiers given as dotted text (".1.3.6..." or "1.3.6...").
 */
public class OIDStorage
{
    /** Fewest sub-ids a sysObjectID must carry to be compared at all. */
    public static final int MINIMUM_SYSOID_LENGTH = 10;

    /**
     * False when either OID has fewer than minLength sub-ids; otherwise true when the shorter
     * OID is a prefix of the longer one, sub-id by sub-id (so ".1.3.6.1.4.1.161.3.4.9" does not
     * match ".1.3.6.1.4.1.161.3.4.91").
     */
    public static boolean compareOIDs(String oidA, String oidB, int minLength)
    {
        String[] subIdsA = split(oidA);
        String[] subIdsB = split(oidB);

        if (subIdsA.length < minLength || subIdsB.length < minLength)
        {
            return false;
        }

        int common = Math.min(subIdsA.length, subIdsB.length);
        for (int i = 0; i < common; i++)
        {
            if (!subIdsA[i].equals(subIdsB[i]))
            {
                return false;
            }
        }
        return true;
    }

    private static String[] split(String oid)
    {
        StringTokenizer st = new StringTokenizer(oid.trim(), ".");
        String[] subIds = new String[st.countTokens()];
        for (int i = 0; i < subIds.length; i++)
        {
            subIds[i] = st.nextToken();
        }
        return subIds;
    }
}
