/*
 * Keeps one MeetingFloatView for the app and places the given FloatingItem's view in it,
 * remembering that item as current. Clicks on the float view go to current's click listener; hide
 * sends current its detach callback.
 */
package unnamed

import android.view.View
import com.alibaba.taurus.videoplayer.api.floating.MeetingFloatView

object MeetingFloat {
    private val floatView: MeetingFloatView
    private var current: FloatingItem? = null

    init {
        floatView = MeetingFloatView(DinggovAppContext.getApplication())
    }

    fun show(floating: FloatingItem?) {
            // A null item, or one without a view, leaves the previous current in place.
            if (floating?.view == null) {
                return
            }
            current = floating
            floatView.b()
            floatView.addView(floating?.view)
            floating?.onAttached()
            floatView.a()
            floatView.setOnClickListener(ClickListener)
    }

    object ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            current?.mFloatingClickListener?.onClick()
        }
    }

    fun hide() {
        current?.onDetached()
        floatView.b()
    }

}
