package swdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.helpers.Loader;
import org.junit.jupiter.api.Test;

import swdl.Util.AppLock;

/**
 * The start's own rules: the log4j.properties rewrite and the session lock.
 */
class SwdlStartTest
{
    @Test
    void logConfigurationGetsTheLogFileAndTheAuditLevel() throws Exception
    {
        Method configure = Swdl.class.getDeclaredMethod("configureLoggingFileAndLevel", Level.class);
        configure.setAccessible(true);
        configure.invoke(null, Level.ERROR);

        Properties props = new Properties();
        try (FileReader reader = new FileReader(Loader.getResource("log4j.properties").getFile()))
        {
            props.load(reader);
        }
        assertEquals("./swdlAudit.log", props.getProperty("log4j.appender.SWDL.File"));
        assertEquals("ERROR, SWDL", props.getProperty("log4j.rootCategory"));
    }

    @Test
    void lockRefusesASecondHolderUntilReleased() throws Exception
    {
        Path dir = Files.createTempDirectory("swdl-lock");
        String lockFile = dir.resolve("lock").toString();
        AppLock.getInstance().init(lockFile, false);
        assertTrue(AppLock.getInstance().tryLock());

        Process second = secondSession(lockFile);
        String output = new String(second.getInputStream().readAllBytes());
        assertEquals(1, second.waitFor());
        assertTrue(output.contains("Another Software Download Session is currently running."), output);

        AppLock.getInstance().releaseLock();
        assertFalse(new File(lockFile).exists());
        assertEquals(0, secondSession(lockFile).waitFor());
    }

    private static Process secondSession(String lockFile) throws Exception
    {
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                SwdlStartTest.class.getName(), lockFile).redirectErrorStream(true).start();
    }

    /** The second session: tries the lock and prints the reason when refused. */
    public static void main(String[] args)
    {
        AppLock.getInstance().init(args[0], false);
        if (AppLock.getInstance().tryLock())
        {
            System.exit(0);
        }
        System.out.print(AppLock.getInstance().getFailReason());
        System.exit(1);
    }
}
