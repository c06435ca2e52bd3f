/*
 * Routes tasks into a thread pool through one HandlerThread. execute posts a message; on the
 * handler thread, dispatch, completion and group updates run one at a time and share the
 * TaskQueueManager, which watches the same work queue the pool uses. Grouped tasks can be dropped
 * or can cancel an older copy, and are held back while the pool's queue is full. Each completion,
 * posted back from the pool's afterExecute hook, removes that task and tries the next pending one.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.taurus.task.constant.DualPolicy;
import com.alibaba.taurus.task.scheduler.TaskPriority;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 分发task
 */
public class TaskDispatcher implements TaskExecutor {
    private ThreadPoolConfig config;
    private final TaskThreadPool executor;
    /**
     * Bound to the HandlerThread started in the constructor, which gets its own thread for each
     * dispatcher.
     */
    private final Handler handler;
    private final TaskQueueManager queueManager;

    private TaskDispatcher(ThreadPoolConfig config) {
        if (config == null || TextUtils.isEmpty(config.getName())) {
            throw new NullPointerException();
        }

        this.config = config;

        HandlerThread handlerThread = new HandlerThread(
            config.getName() + "task-handler-thread");

        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new MessageCallback());

        // The same bounded queue backs the pool and the queue manager, so canRunNow sees the
        // pool's real backlog.
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(config.getQueueCapacity());
        executor = new TaskThreadPool(
            config.getName(),
            config.getCoreSize(),
            config.getMaxSize(),
            config.getKeepAliveSeconds(),
            TimeUnit.SECONDS,
            workQueue,
            TaskPriority.NORMAL,
            new ExecutionListener());
        // With the default config this is true, so idle core threads also end after
        // keepAliveSeconds.
        executor.allowCoreThreadTimeOut(config.isAllowCoreTimeout());

        queueManager = new TaskQueueManager(this, workQueue);
    }

    /**
     * Rejects only a null config here; the constructor also rejects an empty name.
     */
    public static TaskDispatcher create(ThreadPoolConfig config) {
        if (config == null) {
            throw new NullPointerException();
        }
        return new TaskDispatcher(config);
    }

    /**
     * The caller is recorded on the submitting thread before the hand-off, so the stack trace
     * points at the real caller and not at the handler thread.
     */
    @Override
    public void execute(@NonNull BaseTask<?> task) {
        task.recordCaller();
        handler.sendMessage(handler.obtainMessage(MSG_DISPATCH_TASK, task));
    }

    /**
     * Tasks in "default-group" skip the queue manager completely, with no duplicate check and no
     * capacity check.
     */
    private void dispatch(BaseTask<?> task) {
        if (TextUtils.equals(task.getGroup(), "default-group")) {
            submitTask(task);
            return;
        }

        // With duplicates disallowed and a matching task already tracked, DISCARD_NEW drops the
        // new task; CANCEL_OLD cancels the old one and lets the new one continue; any other policy
        // keeps both.
        if (!task.isAllowDuplicate()) {
            BaseTask<?> existing = queueManager.findExisting(task);
            DualPolicy dualPolicy = null;
            if (existing != null) {
                dualPolicy = task.getDualPolicy();
                if (dualPolicy == DualPolicy.DISCARD_NEW) {
                    return;
                } else if (dualPolicy == DualPolicy.CANCEL_OLD) {
                    cancel(existing);
                }
            }
        }

        queueManager.enqueue(task);

        if (canRunNow(task)) {
            submitTask(task);
        } else {
            // A task that cannot start yet stays enqueued with state 1 until runNextPending polls
            // it.
            task.reset();
            task.setState(1);
        }
    }

    /**
     * The cancel and its log line run only once, but the task is removed from the queue manager on
     * every call.
     */
    void cancel(final BaseTask<?> task) {
        if (!task.isCancelled()) {
            task.cancel(true);
            task.setState(5);
            TaskLogger.log("", String.format(
                "task was canceled, \ntask=%s \ngroup=%s",
                task.getName(),
                task.getGroup()));
        }
        removeTask(task);
    }

    /**
     * State 2 is set before submission; the pool's beforeExecute2 later changes it to 3.
     */
    void submitTask(final BaseTask<?> task) {
        task.setState(2);
        task.reset();
        executor.submit(task);
    }

    /**
     * A full work queue always holds the task back. Otherwise a task that disallows duplicates may
     * start at once, while one that allows them waits whenever a task of its group has state 3,
     * the value beforeExecute2 sets just before a pool thread runs it.
     */
    private boolean canRunNow(BaseTask<?> task) {
        if (executor.getQueue().size() >= config.getQueueCapacity()) {
            return false;
        }

        if (!task.isAllowDuplicate()) {
            return true;
        }

        List groupTasks =
            queueManager.groups.get(task.getGroup());
        if (groupTasks != null && !groupTasks.isEmpty()) {
            for (BaseTask tsk : (List<BaseTask>) groupTasks) {
                // 同组已有正在执行的task
                if (tsk.state == 3) {
                    return false;
                }
            }
        }

        return true;
    }

    private void removeTask(BaseTask<?> task) {
        queueManager.remove(task);
    }

    /**
     * Runs on the handler thread after MSG_FINISHED, so removal and the next start happen in order
     * with new dispatches.
     */
    private void onTaskFinished(BaseTask<?> task) {
        removeTask(task);
        runNextPending();
    }

    /**
     * At most one pending task is considered for each finished task.
     */
    private void runNextPending() {
        BaseTask<?> task = queueManager.poll();
        if (task == null) {
            return;
        }
        if (canRunNow(task)) {
            submitTask(task);
        }
    }

    static final int MSG_FINISHED = 1;
    static final int MSG_DISPATCH_TASK = 0;
    static final int MSG_UPDATE_GROUP = 2;

    /**
     * Called on the pool's worker threads; completion is sent back to the handler thread instead
     * of updating the queue manager here.
     */
    final class ExecutionListener implements TaskThreadPool.ExecutionCallback {
        @Override
        public void beforeExecute2(Runnable r) {
            if (r instanceof BaseTask) {
                ((BaseTask<?>) r).setState(3);
            }
        }

        @Override
        public void afterExecute2(Runnable r, Throwable t) {
            if (r instanceof BaseTask) {
                ((BaseTask<?>) r).setState(4);
                handler.sendMessage(handler.obtainMessage(MSG_FINISHED, r));
            }
        }
    }

    /**
     * MSG_UPDATE_GROUP expects a String[] of length 1 (old group only) or 2 (old and new group)
     * plus msg.arg1; any other shape, or a null old value, is ignored.
     */
    final class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISPATCH_TASK:
                    dispatch((BaseTask<?>) msg.obj);
                    break;
                case MSG_FINISHED:
                    onTaskFinished((BaseTask<?>) msg.obj);
                    break;
                case MSG_UPDATE_GROUP:
                    String[] strArr = (String[]) msg.obj;
                    String oldValue = null;
                    String newValue = null;
                    if (strArr != null) {
                        int len = strArr.length;
                        if (len == 1) {
                            oldValue = strArr[0];
                        } else if (len == 2) {
                            oldValue = strArr[0];
                            newValue = strArr[1];
                        }
                    }

                    if (oldValue != null) {
                        queueManager.updateGroup(msg.arg1, oldValue, newValue);
                    }
                    break;
            }
            return true;
        }
    }
}
