package swdl.SystemComponents;

/**
 * Implemented by objects that follow a Task. Task calls these on the thread that updates it.
 */
public interface TaskListnerIF {

    /** The task's state changed (Task.updateStatePercent). */
    void progressUpdate( Task task );

    /** The task's percentage changed while it runs (Task.incrementalUpdate). */
    void percentUpdate( Task task );
}
