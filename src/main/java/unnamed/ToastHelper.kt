package unnamed

import com.alibaba.dinggov.util.ToastUtil

object ToastHelper {
    @JvmStatic
    fun show(messageResId: Int) = showToast(messageResId)

    fun showToast(messageResId: Int) {
        // messageResId must name a string resource, or getString throws.
        ToastUtil.show(
            AppContextHolder.getContext(),
            AppContextHolder.getContext().getString(messageResId)
        )
    }
}
