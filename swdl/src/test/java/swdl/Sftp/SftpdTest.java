/*
 * Starts one Sftpd for the class together with an Apache SSHD client whose key verifier records
 * the host key the server offers. login connects as swdl_sitecontroller to the loopback address on
 * the service's port and authenticates by password, waiting up to 10 seconds for each step. One
 * test reads a repository file over SFTP and compares its bytes with the local repository copy,
 * then checks that the recorded key is the server's public key. The other expects a changed
 * password to fail with IOException.
 */
package swdl.Sftp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpClientFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import swdl.Util.ApplParams;

class SftpdTest
{
    private static Sftpd sftpd;
    private static SshClient client;
    private static PublicKey seenKey;

    @BeforeAll
    static void start()
    {
        sftpd = new Sftpd();
        assertTrue(sftpd.startService());
        client = SshClient.setUpDefaultClient();
        // The verifier stores the offered key and accepts it whenever it is non-null, so the test
        // can compare it afterwards.
        client.setServerKeyVerifier((session, address, key) -> (seenKey = key) != null);
        client.start();
    }

    @AfterAll
    static void stop()
    {
        client.stop();
        // The client is stopped before the server it connects to.
        sftpd.stopService();
    }

    private static ClientSession login(String password) throws IOException
    {
        ClientSession session = client.connect("swdl_sitecontroller", "127.0.0.1", sftpd.getServicePort())
                .verify(10, TimeUnit.SECONDS).getSession();
        session.addPasswordIdentity(password);
        session.auth().verify(10, TimeUnit.SECONDS);
        return session;
    }

    @Test
    void deviceLoginFetchesRepositoryFile() throws Exception
    {
        try (ClientSession session = login(ApplParams.instance().getSftpPassword());
             SftpClient sftp = SftpClientFactory.instance().createSftpClient(session);
             InputStream in = sftp.read("/sc/sc_R01.00.bin"))
        {
            // The SFTP path /sc/... is served from the local repository folder's sc subfolder, so
            // both byte arrays must match.
            assertArrayEquals(Files.readAllBytes(Paths.get("repository/sc/sc_R01.00.bin")), in.readAllBytes());
        }
        assertEquals(sftpd.getPublicKey(), seenKey);
    }

    @Test
    void wrongPasswordIsRefused()
    {
        // close is inside the lambda so that a session that authenticates after all would still be
        // released.
        assertThrows(IOException.class, () -> login("wrong-" + ApplParams.instance().getSftpPassword()).close());
    }
}
