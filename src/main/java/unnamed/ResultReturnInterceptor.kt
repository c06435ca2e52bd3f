package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.taurus.scan.ResultStrategy
import com.alibaba.taurus.scan.interceptor.FinalInterceptor

/**
 * 支持直接返回二维码/条形码扫描结果，不做跳转
 * @param requestCode Inner used
 * @param responseKey KEY of value sent to the source Activity
 */
class ResultReturnInterceptor(
        context: Context,
        private val requestCode: Int,
        private val responseKey: String
) : FinalInterceptor(context) {

    /**
     * The name is shared with the RETURN_RESULT strategy, so this interceptor is identified by
     * that strategy.
     */
    companion object {
        private val strategyName = ResultStrategy.RETURN_RESULT.strategy
    }

    /**
     * Return result to the source Activity.
     */
    override fun onResult(result: String) {
        // Only an Activity can receive a result; for any other context the result is logged and
        // dropped. requestCode is passed to setResult as the result code.
        if (getContext() is Activity) {
            val intent = Intent().apply {
                putExtra(responseKey, result)
            }
            (getContext() as Activity).setResult(requestCode, intent)
        } else {
            Logger3.info("TAURUS_SCAN", name, "make sure the context is Activity")
        }
    }

    override val name: String
        get() = strategyName
}
