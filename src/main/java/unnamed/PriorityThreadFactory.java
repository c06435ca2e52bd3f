/*
 * Makes NamedThreadFactory produce PriorityThread workers. Every thread from one factory gets the
 * same TaskPriority, and naming still comes from the parent class.
 */
package unnamed;

import com.alibaba.taurus.task.scheduler.TaskPriority;

public final class PriorityThreadFactory extends NamedThreadFactory {
    private final TaskPriority priority;

    public PriorityThreadFactory(String prefix, TaskPriority priority) {
        super(prefix);
        this.priority = priority;
    }

    @Override
    public Thread createThread(String name, Runnable runnable) {
        return new PriorityThread(priority, name, runnable);
    }
}
