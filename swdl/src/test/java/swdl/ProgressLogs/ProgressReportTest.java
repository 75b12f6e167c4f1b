/*
 * Checks both outputs of Task.updateStatePercent: a listener added with addListner gets
 * progressUpdate once with the same task, and swdlProgress.log under the configured log path gains
 * a matching last line. The expected line shows the field order of the progress log: the task's
 * fourth constructor value, its first value, its instance id, the state, the percentage and the
 * message.
 */
package swdl.ProgressLogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import swdl.SystemComponents.Task;
import swdl.SystemComponents.TaskListnerIF;
import swdl.Util.ApplParams;

/**
 * A task's report goes to its listeners and, through the bridge, to the progress log.
 */
class ProgressReportTest
{
    @Test
    void taskReportReachesListenerAndProgressLog() throws Exception
    {
        final List<Task> seen = new ArrayList<Task>();
        Task task = new Task(1, "7.3.5", "Lan 5", 42);
        task.addListner(new TaskListnerIF()
        {
            public void progressUpdate(Task t)
            {
                seen.add(t);
            }

            public void percentUpdate(Task t)
            {
            }
        });

        task.updateStatePercent(2, "Transfer done on 7.3.5", Float.valueOf(100f));

        // List.of(task) demands exactly one call, and with this task.
        assertEquals(List.of(task), seen);
        Path log = Paths.get(ApplParams.instance().getLogPath() + "swdlProgress.log");
        List<String> lines = Files.readAllLines(log);
        String last = lines.get(lines.size() - 1);
        // From Task(1, "7.3.5", "Lan 5", 42) and state 2 at 100 percent, the line ends " | 42 | 1
        // | 7.3.5 | 2 | 100.0 | " followed by the message, after whatever the log puts in front of
        // it.
        assertTrue(last.endsWith(" | 42 | 1 | 7.3.5 | 2 | 100.0 | Transfer done on 7.3.5"), last);
    }
}
