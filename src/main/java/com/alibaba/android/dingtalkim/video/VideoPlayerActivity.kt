/*
 * Builds a simple player page from intent extras. The extras fill a VideoPlayInfo, the video URL
 * is shown as text, and each video menu plugin from the tiny-video preview slot gets a button.
 * Plugins are looked up only when saving to phone is not hidden. Each plugin is initialised with
 * this activity and the play info, and handles its own button tap. Permission results go to
 * PermissionRequest before the base activity sees them.
 */
package com.alibaba.android.dingtalkim.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.video.handler.VideoPlayInfo
import unnamed.PermissionRequest
import unnamed.PluginManager
import unnamed.VideoMenuPlugin
import unnamed.VideoPlayerContract

/** The video player page: shows one chat video and the menu items of its plugins (save to phone). */
class VideoPlayerActivity : DingtalkBaseActivity(), VideoPlayerContract.VideoPlayerListener {
    lateinit var videoInfo: VideoPlayInfo
        private set

    var menuPlugins: List<VideoMenuPlugin> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // build returns the object the builder filled, so the apply block sets the remaining
        // fields on that same info.
        videoInfo = VideoPlayInfo.Builder()
            .setHideSaveToPhone(intent.getBooleanExtra(EXTRA_HIDE_SAVE_TO_PHONE, false))
            .build().apply {
                videoUrl = intent.getStringExtra(EXTRA_URL)
                videoFileName = intent.getStringExtra(EXTRA_FILE_NAME)
                cid = intent.getStringExtra(EXTRA_CID)
                // An intent without a message id gives 0 here.
                messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, 0L)
            }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply { text = videoInfo.videoUrl; setPadding(24, 24, 24, 24) })
        // The companion intent never puts EXTRA_HIDE_SAVE_TO_PHONE, so intents made by it read
        // false and load the plugins. Only a caller that sets the extra to true leaves menuPlugins
        // empty, which means no buttons.
        if (!videoInfo.hideSaveToPhone) {
            menuPlugins = PluginManager.getInstance().getPluginGroup(CONTAINER, SLOT).filterIsInstance<VideoMenuPlugin>()
        }
        for (plugin in menuPlugins) {
            // init must run before getMenuItem, because the plugin builds its item from what it
            // was given here.
            plugin.init(this, videoInfo, this)
            // A plugin with no menu item is still initialised but gets no button.
            val item = plugin.getMenuItem() ?: continue
            root.addView(Button(this).apply {
                text = item.getTitle(this@VideoPlayerActivity)
                setOnClickListener { plugin.saveToGallery(item) }
            })
        }
        setContentView(root)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The base class only sees the result when PermissionRequest returns false, which keeps a
        // result from being handled twice.
        if (!PermissionRequest.onRequestPermissionsResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val CONTAINER = "tiny_video_preview_container"
        const val SLOT = "tinyVideoPreview"
        const val EXTRA_URL = "video_url"
        const val EXTRA_FILE_NAME = "video_file_name"
        const val EXTRA_CID = "cid"
        const val EXTRA_MESSAGE_ID = "message_id"
        const val EXTRA_HIDE_SAVE_TO_PHONE = "hide_save_to_phone"

        @JvmStatic
        fun intent(context: Context, url: String, fileName: String?, cid: String?, messageId: Long): Intent =
            Intent(context, VideoPlayerActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_FILE_NAME, fileName)
                .putExtra(EXTRA_CID, cid)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
    }
}
