/*
 * A ThreadPoolExecutor that reports to a listener just before and just after each task runs, and
 * uses PriorityThreadFactory to name threads after the pool and set their priority. Runnables or
 * callables that are already RunnableFutures are executed as they are, so the object seen by the
 * hooks is the one that was submitted.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.taurus.task.scheduler.TaskPriority;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool extends ThreadPoolExecutor implements ScheduledExecutorService {
    private final ExecutionCallback listener;
    private final String poolName;

    public TaskThreadPool(String poolName, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, TaskPriority priority, @NonNull ExecutionCallback listener) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new PriorityThreadFactory(poolName, priority));
        this.listener = listener;
        this.poolName = poolName;
    }

    /**
     * Without this, submit would wrap the runnable in a new future, and the listener's instanceof
     * checks would see the wrapper instead of the task.
     */
    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        if (runnable instanceof RunnableFuture) {
            return (RunnableFuture<T>) runnable;
        }
        return super.newTaskFor(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        if (callable instanceof RunnableFuture) {
            return (RunnableFuture<T>) callable;
        }
        return super.newTaskFor(callable);
    }

    /**
     * The listener runs on the worker thread before the parent hook.
     */
    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        listener.beforeExecute2(r);
        super.beforeExecute(t, r);
    }

    /**
     * The listener runs before the parent hook; t comes from ThreadPoolExecutor and is null when
     * the task ended normally.
     */
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        listener.afterExecute2(r, t);
        super.afterExecute(r, t);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return null;
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return null;
    }

    /**
     * The hooks used by TaskDispatcher to move task state and post completion messages.
     */
    public interface ExecutionCallback {
        void beforeExecute2(Runnable r);

        void afterExecute2(Runnable r, Throwable t);
    }
}
