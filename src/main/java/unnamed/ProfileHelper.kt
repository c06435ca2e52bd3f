package unnamed

import android.app.Activity
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem
import com.alibaba.taurus.user.kit.profile.form.impl.NumberActionListener

/** Profile value sheets (call and copy) and the work email lookup. */
object ProfileHelper {

    /** A sheet to call [value] or copy it. */
    @JvmStatic
    fun createCallAndCopySheet(activity: Activity, value: String?): TaurusActionSheet =
        TaurusActionSheet.Builder("profile_call_copy")
            .addItem(NormalActionItem.create("call", activity.getString(R.string.call_up)))
            .addItem(NormalActionItem.create("copy", activity.getString(R.string.profile_copy)))
            .setOnItemClickListener(NumberActionListener(activity, value ?: ""))
            .build()

    /** A sheet to copy [value]. */
    @JvmStatic
    fun createCopySheet(activity: Activity, value: String?): TaurusActionSheet =
        TaurusActionSheet.Builder("profile_copy")
            .addItem(NormalActionItem.create("copy", activity.getString(R.string.profile_copy)))
            .setOnItemClickListener(NumberActionListener(activity, value ?: ""))
            .build()
}
