/*
 * Handles "failover" pushes decoded as SyncPushModel. Each push is logged with its data list size,
 * then passed with its reply context to SyncTaskManager to start a task.
 */
package unnamed

import com.alibaba.wukong.auth.SyncPushModel
import com.alibaba.wukong.auth.SyncTaskManager
import com.laiwang.idl.client.push.ReceiverMessageHandler

/**
 * 处理 failover 类型的推送消息，交给同步任务处理
 */
internal class SyncFailOverHandler : ReceiverMessageHandler(
    "failover",
    SyncPushModel::class.java) {

    override fun onReceived(message: Any?, replyContext: ReceiverMessageHandler.ReplyContext?) {
        // A non-SyncPushModel payload makes the cast throw, while null passes through as null.
        handleFailOver(message as SyncPushModel?, replyContext);
    }

    fun handleFailOver(model: SyncPushModel?, replyContext: ReceiverMessageHandler.ReplyContext?) {
        ImTraceLogger.log("SyncFailOverHandler", "[SyncFailOverHandler] onReceived, model.data.size=${model?.body?.dataList?.size}", "base")
        SyncTaskManager.instance.startTask(model, replyContext);
    }

    private companion object
}
