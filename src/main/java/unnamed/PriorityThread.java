/*
 * A thread that sets its own Android scheduling priority when it starts running. The call is made
 * inside run because Process.setThreadPriority(int) changes the calling thread.
 */
package unnamed;

import com.alibaba.taurus.task.scheduler.TaskPriority;

public final class PriorityThread extends Thread {
    private final TaskPriority priority;

    public PriorityThread(TaskPriority priority, String name, Runnable runnable) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        // NORMAL skips the call and keeps the priority the thread already has.
        if (priority != TaskPriority.NORMAL) {
            android.os.Process.setThreadPriority(priority.getPriority());
        }
        super.run();
    }
}
