/*
 * Builds the mine tab as a vertical list of tappable text rows, each opening one setting: the
 * about page through the Router, the language activity, the system's notification channel page, or
 * a log upload. uploadLogs zips the app's log folder through LogUploader, registers the uploaded
 * media, and reports the outcome in a toast on the main thread.
 */
package com.alibaba.taurus.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.LanguageSettingActivity
import unnamed.BaseSoundSetting
import unnamed.LogUploader
import unnamed.NotificationSoundSetting
import unnamed.Router
import unnamed.ServiceLocator2
import java.io.File

/** The mine tab: the settings entries (about, language, notification sound, log upload). */
class MineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        // Adds one row to the list; the padding is in pixels.
        fun row(title: Int, onClick: () -> Unit) = list.addView(TextView(inflater.context).apply {
            setText(title)
            setPadding(40, 40, 40, 40)
            setOnClickListener { onClick() }
        })
        row(R.string.mine_about) { Router.getInstance().build("/setting/about.html").navigation(requireContext()) }
        row(R.string.mine_language) { startActivity(Intent(requireContext(), LanguageSettingActivity::class.java)) }
        row(R.string.mine_notification_sound) { openSoundSetting() }
        row(R.string.mine_upload_log) { uploadLogs() }
        return list
    }

    /** From Android O the system keeps the IM channel's sound: its channel page opens. */
    private fun openSoundSetting() {
        // Nothing opens when the sound-setting service or its channel is missing.
        val channel = ServiceLocator2.get(BaseSoundSetting::class.java)?.getChannel1() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is built from the stored channel's value by
            // NotificationSoundSetting.channelId.
            startActivity(Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, NotificationSoundSetting.channelId(1, channel.value)))
        }
    }

    /** Zips the app's log folder, uploads it and registers the upload with the ops server. */
    private fun uploadLogs() {
        // The application context is taken once, so the callbacks do not need the fragment still
        // attached; requireContext would throw after it left.
        val context = requireContext().applicationContext
        // Only a log folder that exists is sent; if it is missing the list is empty.
        val dirs = arrayListOf(File(context.filesDir, LOG_DIR)).filter { it.exists() }.mapTo(ArrayList()) { it.path }
        val zipPath = File(context.cacheDir, "logs.zip").path
        // The callbacks post to the main thread, so the toasts show whatever thread LogUploader
        // calls back on.
        val main = Handler(Looper.getMainLooper())
        LogUploader.uploadFiles(dirs, zipPath, "log", object : LogUploader.UploadCallback {
            override fun onSuccess(mediaId: String) {
                // The zip's media id and path are registered before the success toast.
                LogUploader.uploadLogMedia(mediaId, zipPath)
                main.post { ToastUtil.show(context, context.getString(R.string.mine_upload_log_done)) }
            }

            override fun onFailure(errorMsg: String) {
                // The failure toast carries LogUploader's message as its format argument.
                main.post { ToastUtil.show(context, context.getString(R.string.mine_upload_log_fail, errorMsg)) }
            }
        })
    }

    companion object {
        /** The app's log folder under its files folder. */
        const val LOG_DIR = "logs"
    }
}
