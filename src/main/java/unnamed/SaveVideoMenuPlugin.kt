/*
 * Video player menu plugin that saves the playing video to the gallery from the shared cache. init
 * records the video info, URL and target file name. getMenuItem offers a save item only when
 * downloads are allowed and the cache holds a complete entry for that URL. saveToGallery requests
 * storage permissions, writes the cached data as an .mp4 file and reports the outcome. init must
 * run first, because the other methods read the fields it sets.
 */
package unnamed

import android.Manifest
import android.text.TextUtils
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.video.handler.VideoPlayInfo
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.cache.Cache

@RegisterPlugin("im_video_msg_save_to_phone_plugin")
open class SaveVideoMenuPlugin : VideoMenuPlugin {
    private var videoInfo: VideoPlayInfo? = null
    /**
     * Stays empty when init gets no video URL, and then getMenuItem returns null.
     */
    private var url = ""
    private var fileName = ""

    override fun init(activity: DingtalkBaseActivity, videoInfo: VideoPlayInfo, probeLogger: VideoPlayerContract.VideoPlayerListener?) {
        this.videoInfo = videoInfo
        if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
            url = videoInfo.videoUrl
        }
        // Without a file name, the MD5 of the current time in milliseconds is used, so init calls
        // made at different milliseconds produce different names.
        fileName = if (TextUtils.isEmpty(videoInfo.videoFileName)) {
            MD5Util.md5(System.currentTimeMillis().toString())
        } else {
            videoInfo.videoFileName
        }
    }

    override fun getMenuItem(): MenuItem? {
        if (CDocumentsInterfaceManager.isPicDownloadAllowed() && !TextUtils.isEmpty(url)) {
            val cache = Doraemon.getArtifact("CACHE") as Cache
            if (cache.has(url)) {
                val cacheEntity = (Doraemon.getArtifact("CACHE") as Cache).read(url)
                // An entry that exists but is not marked complete gets no save item.
                if (cacheEntity.isIntegrity) {
                    return MenuItem(
                        1,
                        AppContextHolder.getContext().getString(AppResources.Str.media_img_save_to_phone)
                    )
                }
            }
        }
        return null
    }

    override fun saveToGallery(menuItem: MenuItem?): Boolean {
        val cache = Doraemon.getArtifact("CACHE") as Cache
        // Returns false without asking for permissions when the URL is not cached. A true result
        // only means the request was started, not that the save succeeded.
        if (!cache.has(url)) {
            return false
        }
        PermissionRequest.create(AppContextHolder.getContext(), PERMISSIONS)
            .onDenied(PermissionDeniedToastRunnable)
            .onGranted(object : Runnable {
                override fun run() {
                    val cacheEntity = cache.read(url)
                    VideoDownloader.download(cacheEntity.cacheData, fileName, ".mp4", object : VideoDownloader.DownloadCallback {
                        override fun onSuccess(savedPath: String) {
                            // The toasts are sent through the main handler, while the tracking
                            // report is sent from the callback's own thread.
                            ThreadPool.mainHandler().post(SavedLocationToastRunnable(savedPath))
                            reportSaveResult(true)
                        }

                        override fun onFailure(throwable: Throwable) {
                            ThreadPool.mainHandler().post(ErrorLogToastRunnable(throwable))
                            reportSaveResult(false)
                        }
                    })
                }
            })
            .start()
        return true
    }

    private fun reportSaveResult(success: Boolean) {
        val info = this.videoInfo
        // Nothing is reported when init never ran or no UserTrackService is registered.
        if (info != null) {
            val userTrackService: UserTrackService? = ServiceLocator2.getService(UserTrackService::class.java)
            if (userTrackService != null) {
                val extra: MutableMap<String, String> = HashMap(4)
                extra.put("cid", info.cid)
                extra.put("mid", info.messageId.toString())
                extra.put("operateSuccess", success.toString())
                val mediaId = MediaIdUtils.parse2MediaId(url)
                userTrackService.trackOperation(
                    "VideoDownload",
                    mediaId,
                    AppContextHolder.getContext().getString(AppResources.Str.im_save_to_gallery),
                    extra
                )
            }
        }
    }

    companion object {
        private val PERMISSIONS =
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
