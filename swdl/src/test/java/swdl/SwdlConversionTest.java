/*
 * Checks Swdl's conversions between hex octet text, dotted addresses and raw octet strings,
 * including an empty octet string.
 */
package swdl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SwdlConversionTest
{
    @Test
    void convertsOctetStringsAndAddresses()
    {
        assertEquals("SC", Swdl.oct2Dis("53 43"));
        assertEquals("0a01ff03", Swdl.dis2Oct("10.1.255.3", "."));
        assertEquals("\377\1\12\3", Swdl.dis2IP("255.1.10.3"));
        assertEquals("255.1.10.3", Swdl.disOctIP("\377\1\12\3"));
        assertEquals("", Swdl.disOctIP(""));
    }
}
