/*
 * Starts the Ftpd service, downloads a sample file over FTP on loopback and compares it with the
 * copy under the relative repository directory, then checks that a stopped service refuses
 * connections.
 */
package swdl.Util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class FtpdTest
{
    private static final String SAMPLE = "sc/sc_R01.00.bin";

    private static byte[] fetch(Ftpd ftpd) throws IOException
    {
        // The URL carries no user, so the JDK FTP handler logs in anonymously.
        try (InputStream in = new URL("ftp://127.0.0.1:" + ftpd.getServicePort() + "/" + SAMPLE).openStream())
        {
            return in.readAllBytes();
        }
    }

    @Test
    void servesRepositoryFileAnonymously() throws Exception
    {
        Ftpd ftpd = new Ftpd();
        assertTrue(ftpd.startService());
        try
        {
            assertArrayEquals(Files.readAllBytes(Paths.get("repository", SAMPLE)), fetch(ftpd));
        }
        finally
        {
            // Stopping in finally frees the port even when the comparison fails.
            ftpd.stopService();
        }
    }

    @Test
    void refusesAfterStop()
    {
        Ftpd ftpd = new Ftpd();
        assertTrue(ftpd.startService());
        ftpd.stopService();
        assertFalse(ftpd.isRunning());
        assertThrows(IOException.class, () -> fetch(ftpd));
    }
}
