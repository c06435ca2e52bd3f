package unnamed

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMsgRecallMsgListener
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Listener for one recall within a batch. Its batch siblings share counter and ref, and the outer
 * callback fires exactly once, when the count reaches msgIds.size.
 */
internal class RecallCallback(
    private val service: AIMMsgService,
    private val counter: AtomicInteger,
    private val ref: Ref.ObjectRef<AIMError?>,
    private val cid: String,
    private val msgIds: List<Long>,
    private val callback: Callback<List<Long>>
) : AIMMsgRecallMsgListener {
    override fun OnFailure(error: AIMError?) {
        onRecallCompleted(false, error)
    }

    override fun OnSuccess() {
        onRecallCompleted(true, null)
    }

    private fun onRecallCompleted(success: Boolean, error: AIMError?) {
        // A later failure overwrites an earlier one, so the reported error is whichever failure
        // was recorded last. It is stored before counting, so the last listener sees it.
        if (error != null) ref.element = error
        // incrementAndGet hands each answer a distinct count, so only one listener sees the final
        // value, even across threads.
        val incrementAndGet = counter.incrementAndGet()
        if (incrementAndGet == msgIds.size) {
            if (ref.element == null) {
                CallbackUtils.onSuccess(callback, msgIds)
            } else {
                val element = ref.element!!
                val s = element.code.toString()
                val element2 = ref.element!!
                CallbackUtils.onException(callback, s, element2.reason)
            }
        }
    }

}
