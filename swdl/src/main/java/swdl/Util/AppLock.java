/*
 * Keeps one process-wide lock, so that only one session runs at a time, by taking an exclusive
 * operating-system lock on the file path given to init. Callers get the shared object from
 * getInstance, call init, then call tryLock. When tryLock returns false, getFailReason turns the
 * recorded State into user text. The channel and FileLock that tryLock opens stay in fields until
 * releaseLock frees the lock, closes the channel and deletes the file.
 */
package swdl.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;

public class AppLock
{

    /**
     * Outcome of the last tryLock. lockState starts as FAIL__UNEXPECTED, so getFailReason called
     * before any tryLock returns the generic error text.
     */
    private enum State
    {
        SUCCESS,
        FAIL__ANOTHER_INSTANCE,
        FAIL__CANNOT_ACCESS_FILE,
        FAIL__UNEXPECTED
    }

    /**
     * Has an entry for every State, so the lookup in getFailReason finds text for each one; the
     * access failure and the unexpected failure share the same text.
     */
    private final HashMap<State, String> stateDescriptions = new HashMap<State, String>()
    {
        private static final long serialVersionUID = -3245250320959421111L;

        {
            put(
                State.SUCCESS, // Success
                ""
            );
            put(
                State.FAIL__ANOTHER_INSTANCE, // Another instance holds the lock
                "Another Software Download Session is currently running.\n"
            );
            put(
                State.FAIL__CANNOT_ACCESS_FILE, // Cannot access lock file
                "Unexpected error occured.\n" + "Please contact Acme Support.\n"
            );
            put(
                State.FAIL__UNEXPECTED, // Unknown reason
                "Unexpected error occured.\n" + "Please contact Acme Support.\n"
            );
        }
    };
    private static final String FILE = "AppLock";
    private static AppLock instance = null;
    private boolean doDebug = false;
    private String filePath = "";
    private FileLock fileLock = null;
    private FileChannel lockFileChannel = null;
    private State lockState;

    private AppLock()
    {
        this.filePath = "";
        this.doDebug = false;
        this.lockState = State.FAIL__UNEXPECTED;
    }

    public static AppLock getInstance()
    {
        if (instance == null)
            instance = new AppLock();

        return instance;
    }

    public void init(String file,
                     boolean debug)
    {
        this.filePath = file;
        this.doDebug = debug;

    }

    public String getFailReason()
    {
        return this.stateDescriptions.get(this.lockState);
    }

    /**
     * Returns true only when a FileLock was granted. A null lock from FileChannel.tryLock means
     * another process holds it (FAIL__ANOTHER_INSTANCE). An IOException maps to
     * FAIL__CANNOT_ACCESS_FILE. An OverlappingFileLockException, which FileChannel throws when
     * this JVM already holds the lock, maps to FAIL__UNEXPECTED.
     */
    public boolean tryLock()
    {
        if (this.doDebug)
        {
            SwdlLogger.info(FILE, "Trying lock from path " + this.filePath);
        }

        File file = new File(this.filePath);
        boolean succeeded = false;
        try
        {
            fileLock = createFileLock(file);
            if (fileLock != null)
            {
                succeeded = true;
                if (this.doDebug)
                {
                    SwdlLogger.info(FILE, "Lock created from path " + this.filePath);
                }
                this.lockState = State.SUCCESS;
            }
            else
            {
                // No lock obtained: another SWDL instance holds it
                this.lockState = State.FAIL__ANOTHER_INSTANCE;
            }
        }
        catch (IOException e)
        {
            this.lockState = State.FAIL__CANNOT_ACCESS_FILE;
            SwdlLogger.error(FILE, "IOException while reading lock-file :" + e.getMessage());
        }
        catch (OverlappingFileLockException e)
        {
            this.lockState = State.FAIL__UNEXPECTED;
            SwdlLogger.error(FILE, "Improper call of lock mechanism :" + e.getMessage());
        }
        // Only the null-lock case closes the channel here. On the exception paths createFileLock
        // has already closed it or never opened it, and on success the channel must stay open to
        // keep the lock.
        if (State.FAIL__ANOTHER_INSTANCE == this.lockState)
            try
            {
                lockFileChannel.close();
            }
            catch (IOException e)
            {
                SwdlLogger.error(FILE, "Cannot close lock file :" + e.getMessage());
            }
        return succeeded;
    }

    /**
     * Releases the lock before closing its channel, then deletes the file. When no lock was ever
     * granted, this only logs. A failed delete is logged as a warning and is not thrown.
     */
    public void releaseLock()
    {

        if (doDebug)
        {
            SwdlLogger.info(FILE, "Trying to release lock " + this.filePath);
        }
        if (fileLock != null)
            try
            {
                fileLock.release();
                fileLock.channel().close();
                File file = new File(this.filePath);
                if (!file.delete())
                    SwdlLogger.warn(FILE, "Failed to delete file-lock from " + this.filePath);
            }
            catch (IOException e)
            {
                SwdlLogger.error(FILE, "IOException while reading lock-file : " + e.getMessage());
            }
        if (doDebug)
        {
            SwdlLogger.info(FILE, "Exit of release lock.");
        }
    }

    /**
     * Opening in "rw" mode creates the file if it is missing. tryLock returns at once, with null,
     * when another program holds the lock, instead of blocking.
     */
    private FileLock createFileLock(File file) throws IOException, FileNotFoundException
    {
        lockFileChannel = new RandomAccessFile(file, "rw").getChannel();

        try
        {
            return lockFileChannel.tryLock();
        }
        catch (IOException | OverlappingFileLockException e)
        {
            // the channel just opened holds no lock: close it before passing the failure on
            lockFileChannel.close();
            throw e;
        }

    }
}
