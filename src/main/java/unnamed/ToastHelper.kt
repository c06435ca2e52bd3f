package unnamed

import com.alibaba.dinggov.util.ToastUtil

object ToastHelper {
    fun showToast(messageResId: Int) {
        // messageResId must name a string resource, or getString throws.
        ToastUtil.show(
            AppContextHolder.getContext(),
            AppContextHolder.getContext().getString(messageResId)
        )
    }
}
