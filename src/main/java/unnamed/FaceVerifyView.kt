/*
 * Requires an implementing view to read and save settings, set its enabled state and title, show
 * loading, error or success, and close.
 */
package unnamed

import android.support.annotation.StringRes

interface FaceVerifyView : BaseView<Any> {

    fun getIntSetting(key: String): Int

    fun saveSetting(key: String, json: String)

    fun setEnabled(enable: Boolean)

    fun setTitleRes(@StringRes title: Int)

    fun setTitle(title: String)

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showSuccess()

    fun finishView()
}
