/*
 * Wraps a host page and the row view inflated once at construction from the host's context. iAct,
 * host and act are the same object, and the toast and loading helpers all forward to it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.dinggov.util.ToastUtil

/** A form row's views, inflated from its layout for the host page. */
open class DynamicViewHolder(host: ContactHost?, layoutId: Int) {

    /**
     * A null host throws here, before any view is inflated.
     */
    val iAct: ContactHost = host!!

    val host: ContactHost get() = iAct

    val act: ContactHost get() = iAct

    /**
     * Inflated with no parent, so layout_ attributes on the root are dropped.
     */
    val itemView: View = LayoutInflater.from(iAct.getHostContext()).inflate(layoutId, null, false)

    protected val ContactHost.context: Context get() = getContext()

    protected val ContactHost.activity: Activity get() = getActivity()

    protected val ContactHost.arguments: Bundle? get() = getArguments()

    fun <T : View> findViewById(id: Int): T = itemView.findViewById(id)

    fun getView(): View = itemView

    fun getContentView(): View = itemView

    fun showToast(message: String?) {
        ToastUtil.show(iAct.getContext(), message)
    }

    fun showMessage(message: String?) = showToast(message)

    fun showErrorMessage(message: String?) = showToast(message)

    fun showLoading() = iAct.showLoading()

    fun showProgress() = iAct.showLoading()

    fun dismissLoading() = iAct.hideLoading()

    fun hideProgress() = iAct.hideLoading()

    fun dismissRetryLoading() = iAct.hideLoading()

    /**
     * An empty hook that subclasses override to release what they hold.
     */
    open fun onDestroy() {}
}
