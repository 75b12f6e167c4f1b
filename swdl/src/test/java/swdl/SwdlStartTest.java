/*
 * Tests three parts of the program's start. A private static Swdl method, reached by reflection,
 * rewrites the log4j.properties found on the class path with the audit log file and a level. A
 * child JVM told that it runs on Windows 10, with a JNA library path pointing at a library built
 * from C source, must write "Pin/Unpin works" to the audit log. AppLock lets a second process take
 * the lock only after this one releases it; main is that second process.
 */
package swdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.helpers.Loader;
import org.junit.jupiter.api.Test;

import swdl.Util.AppLock;
import swdl.Util.ApplParams;

/**
 * The start's own rules: the log4j.properties rewrite, the application id and the session lock.
 */
class SwdlStartTest
{
    @Test
    void logConfigurationGetsTheLogFileAndTheAuditLevel() throws Exception
    {
        // The method is private, so it is fetched by name with its Level parameter and made
        // accessible.
        Method configure = Swdl.class.getDeclaredMethod("configureLoggingFileAndLevel", Level.class);
        configure.setAccessible(true);
        // The receiver is null because the method is static.
        configure.invoke(null, Level.ERROR);

        Properties props = new Properties();
        // Loader.getResource finds the same class-path file the method has just rewritten.
        try (FileReader reader = new FileReader(Loader.getResource("log4j.properties").getFile()))
        {
            props.load(reader);
        }
        assertEquals("./swdlAudit.log", props.getProperty("log4j.appender.SWDL.File"));
        // The root category lists the level first, then the appender name.
        assertEquals("ERROR, SWDL", props.getProperty("log4j.rootCategory"));
    }

    @Test
    void startSetsTheApplicationIdOnWindows10() throws Exception
    {
        // the shell32 stand-in, built as the start command builds it
        Path lib = Files.createTempDirectory("swdl-shell32");
        // Needs gcc on the path; exit code 0 means the shared library was built.
        assertEquals(0, new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", lib.resolve("libshell32.so").toString(),
                "../../../stubs/native/shell32.c").inheritIO().start().waitFor());
        Path audit = Paths.get(ApplParams.instance().getLogPath() + "swdlAudit.log");
        // The audit log's size before the child starts, so only text written afterwards is
        // searched.
        long logged = Files.exists(audit) ? Files.size(audit) : 0;

        // os.version=10.0 makes the child take its Windows 10 path, and jna.library.path lets JNA
        // load the library just built.
        Process swdl = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dos.version=10.0",
                "-Djna.library.path=" + lib, "-cp", System.getProperty("java.class.path"), Swdl.class.getName())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        String text = "";
        try
        {
            // Polls every 100 ms, for at most 20 seconds, until the new text mentions Pin/Unpin.
            for (long end = System.currentTimeMillis() + 20000; !text.contains("Pin/Unpin") && System.currentTimeMillis() < end; Thread.sleep(100))
            {
                byte[] log = Files.exists(audit) ? Files.readAllBytes(audit) : new byte[0];
                // When the file has shrunk below the saved size, the offset becomes its length and
                // the count 0, giving empty text instead of an exception.
                text = new String(log, (int) Math.min(logged, log.length), (int) Math.max(0, log.length - logged), StandardCharsets.UTF_8);
            }
        }
        finally
        {
            // The child is killed whatever the outcome, and waitFor holds until it has ended.
            swdl.destroyForcibly().waitFor();
        }
        assertTrue(text.contains("Pin/Unpin works"), text);
    }

    @Test
    void lockRefusesASecondHolderUntilReleased() throws Exception
    {
        Path dir = Files.createTempDirectory("swdl-lock");
        String lockFile = dir.resolve("lock").toString();
        AppLock.getInstance().init(lockFile, false);
        assertTrue(AppLock.getInstance().tryLock());

        Process second = secondSession(lockFile);
        // All output is read before waitFor, so the child cannot stall writing to a full pipe.
        String output = new String(second.getInputStream().readAllBytes());
        assertEquals(1, second.waitFor());
        assertTrue(output.contains("Another Software Download Session is currently running."), output);

        AppLock.getInstance().releaseLock();
        // Releasing the lock deletes its file.
        assertFalse(new File(lockFile).exists());
        // Once released, a new session takes the lock and exits with 0.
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
        // Exit code 0 means the lock was taken; otherwise the refusal reason is printed and the
        // code is 1, which the test checks.
        AppLock.getInstance().init(args[0], false);
        if (AppLock.getInstance().tryLock())
        {
            System.exit(0);
        }
        System.out.print(AppLock.getInstance().getFailReason());
        System.exit(1);
    }
}
