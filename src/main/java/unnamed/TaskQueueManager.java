package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * The tasks a dispatcher knows of, by group, and those waiting for a free slot in arrival order.
 * Used only on the dispatcher's handler thread.
 */
public class TaskQueueManager {
    final Map<String, List<BaseTask<?>>> groups = new HashMap<>();
    private final LinkedList<BaseTask<?>> pending = new LinkedList<>();
    private final TaskDispatcher dispatcher;
    private final BlockingQueue<Runnable> workQueue;

    public TaskQueueManager(TaskDispatcher dispatcher, BlockingQueue<Runnable> workQueue) {
        this.dispatcher = dispatcher;
        this.workQueue = workQueue;
    }

    /** A queued or running task equal to {@code task} (same name and group), or null. */
    public BaseTask<?> findExisting(BaseTask<?> task) {
        List<BaseTask<?>> list = groups.get(task.getGroup());
        if (list != null) {
            for (BaseTask<?> existing : list) {
                if (existing != task && existing.equals(task)) {
                    return existing;
                }
            }
        }
        return null;
    }

    public void enqueue(BaseTask<?> task) {
        List<BaseTask<?>> list = groups.get(task.getGroup());
        if (list == null) {
            list = new ArrayList<>();
            groups.put(task.getGroup(), list);
        }
        list.add(task);
        pending.add(task);
    }

    public void remove(BaseTask<?> task) {
        List<BaseTask<?>> list = groups.get(task.getGroup());
        if (list != null) {
            list.remove(task);
            if (list.isEmpty()) {
                groups.remove(task.getGroup());
            }
        }
        pending.remove(task);
        workQueue.remove(task);
    }

    /** The oldest task still waiting (state 1), taken off the waiting list; null when none. */
    public BaseTask<?> poll() {
        while (!pending.isEmpty()) {
            BaseTask<?> task = pending.poll();
            if (task.state == 1) {
                return task;
            }
        }
        return null;
    }

    /** Moves the tasks of group {@code oldGroup} with state {@code state} to {@code newGroup}. */
    public void updateGroup(int state, String oldGroup, String newGroup) {
        List<BaseTask<?>> list = groups.remove(oldGroup);
        if (list == null || newGroup == null) {
            if (list != null) {
                groups.put(oldGroup, list);
            }
            return;
        }
        List<BaseTask<?>> moved = new ArrayList<>();
        for (BaseTask<?> task : list) {
            if (task.state == state) {
                task.setGroup(newGroup);
                moved.add(task);
            }
        }
        list.removeAll(moved);
        if (!list.isEmpty()) {
            groups.put(oldGroup, list);
        }
        if (!moved.isEmpty()) {
            List<BaseTask<?>> target = groups.get(newGroup);
            if (target == null) {
                groups.put(newGroup, moved);
            } else {
                target.addAll(moved);
            }
        }
    }
}
