/*
 * Every callback only appends its notice, so the list mixes three notice types and nothing here
 * removes them.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import java.util.concurrent.CopyOnWriteArrayList

/** The study room's provider: keeps the notices its page shows (latest last). */
class StudyRoomInfoProvider : RoomInfoProvider {
    /**
     * Copy-on-write, so the page can iterate over the list while callbacks keep adding to it.
     */
    val notices = CopyOnWriteArrayList<Any>()

    override fun onJoinRoomNotice(notice: JoinRoomNoticeObject) {
        notices.add(notice)
    }

    override fun onQuitRoomNotice(notice: QuitRoomNoticeObject) {
        notices.add(notice)
    }

    override fun onMusicStateChange(notice: MusicStateObject) {
        notices.add(notice)
    }
}
