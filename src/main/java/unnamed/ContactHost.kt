/*
 * Describes a page host. Implementers must supply getHostContext, getHostActivity and
 * getPageExtras, which the convenience accessors and properties forward to. notifyDataChanged
 * forwards to notifyFormChanged, and the other hooks do nothing unless overridden.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle

interface ContactHost {
    fun getContext(): Context = getHostContext()

    fun getActivity(): Activity = getHostActivity()

    fun getArguments(): Bundle? = getPageExtras()

    fun initView() {}

    fun refreshView() {}

    fun release() {}

    fun getHostContext(): Context

    fun getHostActivity(): Activity

    fun showLoading() {}

    fun hideLoading() {}

    fun notifyFormChanged() {}

    fun getPageExtras(): Bundle

    val formActivity: Activity get() = getHostActivity()

    val formExtras: Bundle? get() = getPageExtras()

    fun notifyDataChanged() = notifyFormChanged()
}
