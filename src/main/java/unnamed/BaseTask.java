/*
 * A FutureTask with a name and group that define its identity, plus dispatch metadata: a state
 * code, a duplicate flag, a dual policy, the caller thread and the queue time. When the future
 * completes, done gathers the result or the error and hands it to each registered callback. equals
 * and hashCode use only name and group, so two tasks with the same pair count as the same entry in
 * sets and maps.
 */
package unnamed;

import com.alibaba.taurus.task.constant.DualPolicy;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A named task of a group, run by a TaskDispatcher. State: 0 new, 1 waiting, 2 submitted,
 * 3 running, 4 finished, 5 cancelled. Two tasks are equal when name and group are.
 */
public class BaseTask<T> extends FutureTask<T> {
    protected String name = "default-task";
    protected String group = "default-group";
    protected String tag = "";
    /**
     * Volatile, so a state written through setState on one thread is seen by getState on another.
     */
    volatile int state;
    /**
     * Copy-on-write, so callbacks can be added while done iterates without a
     * ConcurrentModificationException.
     */
    protected final List<TaskCallback<T>> callbacks = new CopyOnWriteArrayList<>();
    private boolean allowDuplicate;
    private DualPolicy dualPolicy = DualPolicy.DISCARD_NEW;
    private String caller = "";
    private long queuedAt;

    public BaseTask(Callable<T> callable) {
        super(callable);
    }

    public BaseTask(Runnable runnable) {
        // A Runnable task completes with a null result.
        super(runnable, null);
    }

    /** Remembers the thread that submitted the task. */
    public void recordCaller() {
        caller = Thread.currentThread().getName();
    }

    /** Restarts the task's queue time (when it is held back or handed to the pool). */
    public void reset() {
        // Wall-clock milliseconds; zero until reset is first called.
        queuedAt = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public BaseTask<T> setGroup(String group) {
        this.group = group;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public String getCaller() {
        return caller;
    }

    public long getQueuedAt() {
        return queuedAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isAllowDuplicate() {
        return allowDuplicate;
    }

    public BaseTask<T> setAllowDuplicate(boolean allowDuplicate) {
        this.allowDuplicate = allowDuplicate;
        return this;
    }

    public DualPolicy getDualPolicy() {
        return dualPolicy;
    }

    public BaseTask<T> setDualPolicy(DualPolicy dualPolicy) {
        this.dualPolicy = dualPolicy;
        return this;
    }

    @Override
    protected void done() {
        T result = null;
        Throwable error = null;
        try {
            // A cancelled task skips get, which would throw CancellationException, so its
            // callbacks receive a null result and a null error.
            if (!isCancelled()) {
                result = get();
            }
        } catch (ExecutionException e) {
            // Unwraps the exception the task itself threw; other exceptions, such as
            // InterruptedException, are passed on as they are.
            error = e.getCause();
        } catch (Exception e) {
            error = e;
        }
        for (TaskCallback<T> callback : callbacks) {
            callback.onFinished(result, error);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseTask)) {
            return false;
        }
        BaseTask<?> other = (BaseTask<?>) o;
        return name.equals(other.name) && group.equals(other.group);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, name "a" (hash 97) and group "b" (hash
        // 98) give 97 * 31 + 98 = 3105; large values wrap around silently.
        return name.hashCode() * 31 + group.hashCode();
    }
}
