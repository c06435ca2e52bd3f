/*
 * Turns a switch toggle into a config update: each change sends the new state for key through the
 * config center, then reports success (key plus state) or the error to resultListener.
 */
package unnamed

import android.app.Activity
import android.widget.CompoundButton

class ConfigSwitchListener(
    private var centerService: ConfigCenter?,
    private var key: String?,
    private var activity: Activity?,
    private var resultListener: ResultListener?
):CompoundButton.OnCheckedChangeListener{
  
    /**
     * Holds the last toggled state; onSuccess reports this value, so after two quick toggles both
     * replies report the later state.
     */
    private var checked:Boolean = false

    private var callback: Callback2<Void> = object : Callback2<Void> {
        override fun onSuccess(result: Void?) {
            resultListener?.onResult(key, checked)
        }

        override fun onError(error: CallbackError?) {
            error?.let { resultListener?.onError(it) }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checked = isChecked
        // A null key skips the update; the handle, possibly null, is given to the dispatcher with
        // activity.
        ActionDispatcher.getInstance().dispatch(activity,centerService?.updateUserConfig(key ?: return,isChecked,callback))
    }

    interface ResultListener{
        //成功回调
        fun onResult(key: String?,isChecked:Boolean)
        //失败回调
        fun onError(error: CallbackError)
    }
}
