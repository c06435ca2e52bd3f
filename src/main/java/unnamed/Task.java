/*
 * Concrete task built only through the static factories. The fluent setters return this, and
 * submitTo passes the task to a TaskExecutor after filling in its group from its name when no
 * group was set.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.concurrent.Callable;

/**
 * task 简单实现
 */
public class Task<T> extends BaseTask<T> {
    private Task(Callable<T> callable) {
        super(callable);
    }

    private Task(String name, Callable<T> callable) {
        super(callable);
        this.name = name;
    }

    private Task(Runnable runnable) {
        super(runnable);
    }

    /**
     * Overwrites the tag with the extracted caller; TaskDispatcher.execute calls this, so a tag
     * set before submission is replaced.
     */
    @Override
    public void recordCaller() {
        super.recordCaller();
        setTag(StackTraceUtils
            .extractCaller(Thread.currentThread().getStackTrace()));
    }

    public Task<T> addCallback(TaskCallback<T> callback) {
        this.callbacks.add(callback);
        return this;
    }

    public Task<T> setTag(@NonNull String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Also wraps a Runnable; the result type is Void.
     */
    public static Task<Void> fromRunnable(Runnable runnable) {
        return new Task<>(runnable);
    }

    public static <T> Task<T> fromCallable(Callable<T> callable) {
        return new Task<>(callable);
    }

    public static <T> Task<T> fromNamedCallable(String name, Callable<T> callable) {
        return new Task<>(name, callable);
    }

    public Task<T> useDefaultExecutor() {
        return submitTo(DefaultExecutors.getDefault());
    }

    /**
     * Example: fromNamedCallable("sync", c) with its group still "default-group" becomes group
     * "sync". The dispatcher then takes it through its duplicate and queueing checks instead of
     * submitting it straight to the pool.
     */
    public Task<T> submitTo(TaskExecutor executor) {
        // 如果没有指定task的group，那么就用task的name作为group
        if (!TextUtils.equals(name, "default-task")
            && TextUtils.equals(getGroup(), "default-group")) {
            group = name;
        }

        executor.execute(this);
        return this;
    }
}
