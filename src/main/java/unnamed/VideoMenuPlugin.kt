package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.video.handler.VideoPlayInfo

/** An entry of the video player's menu: set up for one video, offers an item, runs it. */
interface VideoMenuPlugin {
    fun init(activity: DingtalkBaseActivity, videoInfo: VideoPlayInfo, probeLogger: VideoPlayerContract.VideoPlayerListener?)

    fun getMenuItem(): MenuItem?

    fun saveToGallery(menuItem: MenuItem?): Boolean
}
