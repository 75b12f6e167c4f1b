/*
 * Checks FileIntegrityChecker sums over small files written to a JUnit temp directory, and how
 * ZeroSum32BitAdd builds 32-bit words across split updates.
 */
package swdl.Util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileIntegrityCheckerTest
{
    @TempDir
    Path m_dir;

    private String write(byte[] data) throws Exception
    {
        // A unique name on each call lets one test write several files into the same directory.
        File f = File.createTempFile("img", ".bin", m_dir.toFile());
        Files.write(f.toPath(), data);
        return f.getPath();
    }

    @Test
    void acceptsUnsignedByteSumFromOffset() throws Exception
    {
        // The 4 header bytes are skipped; the rest sums to 3 * 0xFF + 1.
        String f = write(new byte[] { 9, 9, 9, 9, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 1 });
        FileIntegrityChecker c = new FileIntegrityChecker();
        assertTrue(c.verifyChecksum(f, 766L, 4L));
        assertFalse(c.verifyChecksum(f, 767L, 4L));
    }

    @Test
    void acceptsFileWhoseWordsSumToZero() throws Exception
    {
        // 0x12345678 + 0xEDCBA988 = 2^32, after a header the offset skips.
        String f = write(new byte[] { 1, 2, 3, 4, 0x12, 0x34, 0x56, 0x78,
            (byte) 0xED, (byte) 0xCB, (byte) 0xA9, (byte) 0x88 });
        // The words wrap to zero in 32 bits, and the test expects acceptance when 1 is passed as
        // the expected value.
        assertTrue(new FileIntegrityChecker().verifyChecksum(f, 1L, 4L));
    }

    @Test
    void refusesMissingFileNullExpectedAndOffsetPastEnd() throws Exception
    {
        FileIntegrityChecker c = new FileIntegrityChecker();
        String f = write(new byte[] { 1, 2, 3 });
        // A missing file, a null expected value and an offset of 10 into a 3-byte file must each
        // fail rather than throw.
        assertFalse(c.verifyChecksum(m_dir.resolve("none.bin").toString(), 0L));
        assertFalse(c.verifyChecksum(f, null));
        assertNull(c.generateChecksum(f, 10, new Crc32BitAdd()));
    }

    @Test
    void zeroSumAssemblesSplitWordsAndPadsTrailingBytes()
    {
        byte[] b = { 0x12, 0x34, 0x56, 0x78, 0x01, 0x02 };
        ZeroSum32BitAdd z = new ZeroSum32BitAdd();
        z.update(b, 0, 3);
        z.update(b, 3, 3);
        // After six bytes, the two leftover bytes count as if padded with zeros, giving
        // 0x01020000.
        assertEquals(0x12345678L + 0x01020000L, z.getValue());
        z.update(new byte[] { 0x03, 0x04 }, 0, 2);
        // getValue does not consume the partial word: the next two bytes complete it to 0x01020304
        // instead of starting a new one.
        assertEquals(0x12345678L + 0x01020304L, z.getValue());
    }
}
