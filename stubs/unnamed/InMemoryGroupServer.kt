// Replacement for the IM server's group calls (/group/..., reached through HttpClient), in memory: works on the
// signed-in account's groups in the engine (conversations, members), keeps each group's announcements, muted
// members and announcement readers, and the requests it got. An unknown group or target fails with 404.
package unnamed

import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMMsgListMsgsReadStatus
import com.alibaba.android.ark.AIMMsgReadStatus
import com.alibaba.android.ark.AIMUserId
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.im.base.model.group.GroupAnnounceInfo
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementBannerTip
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementItem
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList
import com.alibaba.taurus.im.base.model.group.GroupInfo
import com.alibaba.taurus.im.base.model.group.GroupMemberReadInfo
import com.alibaba.taurus.im.base.model.group.GroupQrCode

object InMemoryGroupServer {
    private val announcements = HashMap<String, MutableList<GroupAnnounceInfo>>()
    private val readers = HashMap<String, MutableSet<String>>()
    private val muted = HashMap<String, MutableSet<String>>()
    private var nextId = 0
    val requests = ArrayList<Map<String, String>>()

    @JvmStatic
    fun clear() {
        announcements.clear(); readers.clear(); muted.clear(); requests.clear()
    }

    private fun notFound(what: String?): Nothing = throw LocalHttpClient.ServerError("404", "not found: $what")

    private fun me() = AccountHolder.currentUid()

    private fun members(cid: String) = ArkServiceLocator.getInstance().getGroupService()!!.ListAllMembers(cid).map { it.uid.uid }

    private fun member(cid: String, uid: String?) = uid?.takeIf { it in members(cid) } ?: notFound(uid)

    private fun updateCount(group: AIMConversation) {
        group.memberCount = members(group.cid).size
    }

    private fun announcement(cid: String, id: String?) = announcements[cid]?.find { it.announceId == id } ?: notFound(id)

    private fun fill(info: GroupAnnounceInfo, params: Map<String, String>) = info.apply {
        title = params["title"]; content = params["content"]
        top = params["isTop"] == "true"; showBanner = params["showBanner"] == "true"
    }

    private fun qrCode(query: String) = GroupQrCode().apply {
        url = ServiceLocator2.get(ConfigService::class.java)?.serverConfig?.getServerUrl(2).orEmpty() + "/group/join?$query"
        expireTime = System.currentTimeMillis() + 7 * 24 * 3600 * 1000L
    }

    /** Answers "/group/[name]" for a group the engine holds, with [handler]'s result as JSON. */
    private fun on(name: String, handler: (Map<String, String>, AIMConversation) -> Any) {
        LocalHttpClient.route("/group/$name") { params ->
            requests.add(params)
            val group = params["cid"]?.let { ArkServiceLocator.getInstance().getConvService()?.GetConversation(it) } ?: notFound(params["cid"])
            JSON.toJSONString(handler(params, group))
        }
    }

    fun install() {
        on("quit") { _, group ->
            ArkServiceLocator.getInstance().getGroupService()!!.RemoveMember(group.cid, member(group.cid, me().uid))
            updateCount(group)
            true
        }
        on("info") { _, group ->
            GroupInfo().apply {
                groupId = group.cid; name = group.title; avatar = group.icon
                groupMembersCount = members(group.cid).size; isMember = me().uid in members(group.cid)
            }
        }
        on("setTop") { params, group ->
            group.topRank = if (params["top"] == "true") System.currentTimeMillis() else 0L
            true
        }
        on("addMembers") { params, group ->
            val added = JSON.parseArray(params["userIds"], String::class.java).filter { it !in members(group.cid) }
            ArkServiceLocator.getInstance().getGroupService()!!.PutMembers(group.cid, added.map { AIMGroupMember(group.cid, AIMUserId(it, me().domain), null) })
            updateCount(group)
            true
        }
        on("removeMember") { params, group ->
            ArkServiceLocator.getInstance().getGroupService()!!.RemoveMember(group.cid, member(group.cid, params["userId"]))
            updateCount(group)
            true
        }
        on("muteMember") { params, group ->
            muted.getOrPut(group.cid) { HashSet() }.add(member(group.cid, params["memberId"]))
            true
        }
        on("publishAnnouncement") { params, group ->
            fill(GroupAnnounceInfo().apply { announceId = "${++nextId}"; cid = group.cid; createTime = System.currentTimeMillis() }, params)
                .also { announcements.getOrPut(group.cid) { ArrayList() }.add(it) }
        }
        on("updateAnnouncement") { params, group -> fill(announcement(group.cid, params["announceId"]), params) }
        on("announcements") { params, group ->
            // DOWN: newest first; UP: oldest first. Pages count from 1.
            val all = announcements[group.cid].orEmpty().let { if (params["direction"] == "DOWN") it.reversed() else it }
            val size = params["pageSize"]!!.toInt()
            val skip = (params["pageIndex"]!!.toInt() - 1) * size
            GroupAnnouncementList().apply {
                announcements.addAll(all.drop(skip).take(size))
                hasMore = all.size > skip + size
            }
        }
        on("announcementBanner") { _, group ->
            val banner = announcements[group.cid]?.lastOrNull { it.showBanner }
            GroupAnnouncementBannerTip().apply { show = banner != null; announcement = banner }
        }
        on("announcement") { params, group ->
            val info = announcement(group.cid, params["announcementId"])
            val read = readers.getOrPut(info.announceId) { LinkedHashSet() }.apply { add(me().uid) }
            GroupAnnouncementItem().apply { announcement = info; readCount = read.size }
        }
        on("memberQrCode") { params, group -> qrCode("cid=${group.cid}&inviter=${me().uid}&size=${params["size"]}") }
        on("qrCode") { _, group -> qrCode("cid=${group.cid}") }
        on("memberReadInfo") { params, group ->
            // The target is an announcement of the group or a message in it.
            val target = params["target"]
            val info = GroupMemberReadInfo()
            if (announcements[group.cid]?.any { it.announceId == target } == true) {
                val read = readers[target].orEmpty()
                members(group.cid).forEach { (if (it in read) info.readUserIds else info.unreadUserIds).add(it) }
            } else {
                ArkServiceLocator.getInstance().getMsgService()!!.ListMessagesReadStatus(group.cid, target, object : AIMMsgListMsgsReadStatus {
                    override fun OnSuccess(status: AIMMsgReadStatus) {
                        status.readUids.mapTo(info.readUserIds) { it.uid }
                        status.unreadUids.mapTo(info.unreadUserIds) { it.uid }
                    }

                    override fun OnFailure(error: AIMError) = notFound(target)
                })
            }
            info
        }
    }
}
