package unnamed

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.dinggov.util.ToastUtil

/** Form row helpers: row text layout and the prompt of a row that cannot be edited. */
object UiHelper {

    /** The view's layout params, each text taking at most half the screen width. */
    @JvmStatic
    fun adjustLayoutParams(context: Context, view: View): RelativeLayout.LayoutParams {
        val params = view.layoutParams as? RelativeLayout.LayoutParams
            ?: RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (view is android.widget.TextView) {
            view.maxWidth = context.resources.displayMetrics.widthPixels / 2
        }
        return params
    }

    @JvmStatic
    fun relativeParams(context: Context, view: View): RelativeLayout.LayoutParams = adjustLayoutParams(context, view)

    /** Shows the prompt as a toast; nothing when there is none. */
    @JvmStatic
    fun showPrompt(context: Context, prompt: String?) {
        if (!TextUtils.isEmpty(prompt)) {
            ToastUtil.show(context, prompt)
        }
    }

    @JvmStatic
    fun show(context: Context, prompt: String?) = showPrompt(context, prompt)

    /** Shows the prompt in a dialog; its confirm button tells the callback. */
    @JvmStatic
    fun showPromptDialog(context: Context, prompt: String?, callback: Callback2<String>?) {
        AlertDialog.Builder(context).setMessage(prompt)
            .setPositiveButton(R.string.user_confirm) { _, _ -> callback?.onSuccess(null) }
            .setNegativeButton(R.string.user_cancel, null)
            .show()
    }
}
