package com.alibaba.taurus.im.notification.banner

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.wukong.im.Conversation
import unnamed.PreferenceUtils
import unnamed.R
import unnamed.TeleConfHeaderUtils

/** The message window: a vertical strip of notification banners shown with the conversation list. */
class MessageWindowComponent(activity: Activity) {
    val view: View = LinearLayout(activity).apply {
        id = R.id.session_message_window
        orientation = LinearLayout.VERTICAL
    }

    private val teleConfBanner = TextView(activity).apply {
        id = R.id.session_tele_conf_banner
        visibility = View.GONE
        (view as LinearLayout).addView(this)
    }

    /** The ongoing tele-conference of [conversation] (none: hidden); a tap closes that conference's banner. */
    fun showTeleConf(conversation: Conversation?) {
        val conf = conversation?.let { TeleConfHeaderUtils.getTeleConfHeaderObject(it) }
        teleConfBanner.visibility = if (conf == null) View.GONE else View.VISIBLE
        teleConfBanner.text = conf?.mConfTitle
        teleConfBanner.setOnClickListener {
            PreferenceUtils.setString(CLOSED_CONF_ID, conf?.mConfId ?: "")
            teleConfBanner.visibility = View.GONE
        }
    }

    private companion object {
        /** Read by TeleConfHeaderUtils: the conference whose banner the user closed. */
        const val CLOSED_CONF_ID = "k_home_banner_closed_conf_id"
    }
}
