/*
 * Runs the steps in one fixed order on the executor, or on the caller's thread without one:
 * loadLocalConversations, then requestRpc with its result, then, once the subclass's call answers,
 * onResult and the caller's callback. Subclasses supply requestRpc and may override the other two
 * hooks; the inner callback turns either answer into an RpcResult so success and failure pass
 * through the same onResult. Progress skips onResult and goes straight to the callback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.concurrent.Executor;

/**
 * One IM server call on an executor: local data first (loadLocalConversations), then requestRpc,
 * then onResult may adjust the result before the callback gets its data or its error.
 */
public abstract class RpcTask<P, R> {
    private final Callback<R> callback;
    private final boolean complete;
    private final Executor executor;

    public RpcTask(Callback<R> callback, boolean complete, Executor executor) {
        this.callback = callback;
        this.complete = complete;
        this.executor = executor;
    }

    /** A call's outcome: data on success, else the error code and reason. */
    public class RpcResult {
        public boolean success;
        public String code;
        public String reason;
        public R data;
    }

    /**
     * The default loads nothing, so requestRpc receives null.
     */
    public P loadLocalConversations() {
        return null;
    }

    public abstract void requestRpc(P local, Callback<R> rpcHandler);

    public RpcResult onResult(RpcResult result) {
        return result;
    }

    public void execute() {
        if (executor == null) {
            run();
        } else {
            executor.execute(this::run);
        }
    }

    private void run() {
        P local = loadLocalConversations();
        requestRpc(local, new Callback<R>() {
            @Override
            public void onSuccess(R data) {
                RpcResult result = new RpcResult();
                result.success = true;
                result.data = data;
                finish(result);
            }

            @Override
            public void onException(String code, String reason) {
                // success stays false, so after onResult this outcome goes to onException.
                RpcResult result = new RpcResult();
                result.code = code;
                result.reason = reason;
                finish(result);
            }

            @Override
            public void onProgress(R data, int progress) {
                if (callback != null) {
                    callback.onProgress(data, progress);
                }
            }
        });
    }

    private void finish(RpcResult result) {
        RpcResult out = onResult(result);
        // An onResult that returns null swallows the outcome; with a null callback the result is
        // computed and dropped.
        if (callback == null || out == null) {
            return;
        }
        if (out.success) {
            callback.onSuccess(out.data);
        } else {
            callback.onException(out.code, out.reason);
        }
    }
}
