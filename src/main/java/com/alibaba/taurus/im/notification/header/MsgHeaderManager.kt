/*
 * Builder holds the notification views until build, which makes the one-column header; the private
 * constructor leaves Builder as the only way in.
 */
package com.alibaba.taurus.im.notification.header

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import unnamed.SessionNotificationView

/** The conversation list's notification header: the notification views stacked in one column. */
class MsgHeaderManager private constructor(val headerView: View) {

    class Builder(private val activity: Activity) {
        private var notificationViews: List<SessionNotificationView> = emptyList()

        fun setNotificationViews(views: List<SessionNotificationView>): Builder = apply { notificationViews = views }

        fun build(): MsgHeaderManager {
            val header = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            // Entries that are not Views are skipped; the rest keep the list's order, and an empty
            // list gives an empty header.
            notificationViews.filterIsInstance<View>().forEach { header.addView(it) }
            return MsgHeaderManager(header)
        }
    }
}
