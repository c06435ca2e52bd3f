package unnamed

import com.alibaba.android.dingtalkbase.oral.model.OralEvaluationResult

/**
 * 语音评测结果的监听器，通过OralListenerHub注册。
 */
interface OralListener {
    /**
     * 获得语音评测结果后的回调
     *
     * @param result 语音评测结果
     */
    fun onResult(
        result: OralEvaluationResult?
    ) {
    }
}
