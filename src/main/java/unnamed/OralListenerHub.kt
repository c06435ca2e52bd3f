/*
 * Keeps a process-wide list of OralListener instances and hands each evaluation result out to
 * them. The copy-on-write list lets listeners be added or removed, even from inside onResult,
 * while notifyResult iterates a snapshot.
 */
package unnamed

import com.alibaba.android.dingtalkbase.oral.model.OralEvaluationResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 全局监听器中心，管理所有语音评测流程的监听器，如需新增监听器，可以定义监听器，并通过OralListenerHub注册监听器
 */
object OralListenerHub {
    private val listeners: CopyOnWriteArrayList<OralListener> = CopyOnWriteArrayList<OralListener>()
    fun addListener(listener: OralListener?) {
        // Null listeners and listeners already registered are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: OralListener?) {
        // Removing a null or unknown listener does nothing.
        listeners.remove(listener)
    }

    /** Hands an evaluation result to every registered listener, in the order they were added. */
    fun notifyResult(result: OralEvaluationResult?) {
        for (listener in listeners) {
            listener.onResult(result)
        }
    }
}
