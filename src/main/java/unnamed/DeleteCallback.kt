/*
 * Adapts the SDK delete-message listener to a wukong Callback: failures go through
 * AccountHolder.reportError, and success delivers null.
 */
package unnamed

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMsgDeleteMsgListener
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

class DeleteCallback(internal val callback: Callback<Void>) : AIMMsgDeleteMsgListener {
    override fun OnFailure(error: AIMError?) {
        AccountHolder.reportError(callback, error)
    }

    override fun OnSuccess() {
        CallbackUtils.onSuccess(callback, null)
    }
}
