package unnamed

import android.view.View
import com.alibaba.android.dingtalk.extension.action.MenuObject
import com.alibaba.android.dingtalk.openapi.calendar.model.CalendarDetails

/** An operation of the to-do detail menu: shown when available, for the schedule set by setDetails. */
abstract class BasePlugin2 {
    abstract fun setDetails(details: CalendarDetails?)

    abstract fun getMenuObject(): MenuObject

    abstract fun onClick(view: View?)

    abstract fun isAvailable(): Boolean

    abstract fun isDefaultEnabled(): Boolean
}
