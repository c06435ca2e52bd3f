/*
 * Implements GroupNickService without doing any work: updates, removals, listener and converter
 * registration are ignored. Only the list form of getGroupNick ever invokes its callback, and the
 * synchronous lookup returns null. Every other callback is never called, so anything waiting on
 * one gets no reply.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.GroupNickListener
import com.alibaba.wukong.im.GroupNickObject
import com.alibaba.wukong.im.GroupNickService

/**
 * 无实现的群昵称服务
 */
class NoOpGroupNickService : GroupNickService {
    override fun updateGroupNick(groupNickObject: GroupNickObject, callback: Callback<Void>) {}
    override fun removeGroupNick(cid: String, uid: Long, callback: Callback<Void>) {}
    override fun listGroupNicks(cid: String, openIds: List<Long>, callback: Callback<List<GroupNickObject>>) {}
    /**
     * The one callback that answers, with code "404" and a fixed message.
     */
    override fun getGroupNick(cid: String, uidList: List<Long>, callback: Callback<List<GroupNickObject>>) {
        callback.onException("404", "No Implement")
    }
    override fun getGroupNick(cid: String, uid: Long, callback: Callback<GroupNickObject>) {}
    override fun getGroupNickSync(cid: String, uid: Long, onlyFromCache: Boolean): GroupNickObject? {
        return null
    }
    override fun addGroupNickListener(groupNickListener: GroupNickListener) {}
    override fun removeGroupNickListener(groupNickListener: GroupNickListener) {}
    override fun setConvertPinyinManager(convertPinyinHelper: PinyinHelperHost.PinyinConverter) {}
    override fun updateLocalGroupNicks(groupNickObjects: List<GroupNickObject>, callback: Callback<Int>, notify: Boolean) {}
}
