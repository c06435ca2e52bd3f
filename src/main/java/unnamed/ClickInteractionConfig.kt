/*
 * Plain settings holder with @JvmField public fields that Java code sets directly. enabled starts
 * true, the other flags start false, viewId starts at 0 and the references start null.
 */
package unnamed

import android.app.Activity
import android.support.annotation.IdRes
import android.view.View

import com.alibaba.wukong.im.Message

import kotlin.jvm.JvmField

class ClickInteractionConfig {
    @JvmField
    var view: View? = null
    @JvmField
    var message: Message? = null
    @IdRes
    @JvmField
    var viewId: Int = 0
    @JvmField
    var activity: Activity? = null
    @JvmField
    var forceShow: Boolean = false
    @JvmField
    var enabled = true
    @JvmField
    var hideDivider: Boolean = false
}
