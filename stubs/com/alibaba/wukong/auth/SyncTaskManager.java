// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): runs fail-over sync tasks and answers their push.
package com.alibaba.wukong.auth;

import com.laiwang.idl.client.push.ReceiverMessageHandler;
import com.laiwang.protocol.core.Constants;

import java.util.ArrayList;
import java.util.List;

public final class SyncTaskManager {
    public static final SyncTaskManager instance = new SyncTaskManager();
    private final List<SyncPushModel> started = new ArrayList<>();

    public static SyncTaskManager getInstance() {
        return instance;
    }

    /** Starts a task for a push that carries a body; a push without one is refused. */
    public void startTask(SyncPushModel model, ReceiverMessageHandler.ReplyContext reply) {
        if (model == null || model.body == null) {
            if (reply != null) {
                reply.onFailure(Constants.Status.SERVER_ERROR, "malformed failover push");
            }
            return;
        }
        synchronized (started) {
            started.add(model);
        }
        if (reply != null) {
            reply.onSuccess();
        }
    }

    public List<SyncPushModel> startedTasks() {
        synchronized (started) {
            return new ArrayList<>(started);
        }
    }
}
