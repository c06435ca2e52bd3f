/*
 * Builds a group member search request, runs it through SearchInterface, and turns the
 * UserProfileObject results into ConversationInfo items for the caller's callback. searchMembers
 * checks the scene and fills the GroupAtRequest. SearchCallback then takes the async result, logs
 * it, converts each profile with toMember and passes the list, null or the error to the original
 * callback.
 */
package unnamed

import com.alibaba.android.dingtalk.search.base.SearchInterface
import com.alibaba.android.dingtalk.search.base.idl.model.GroupAtRequest
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

class GroupAtSearch {
    companion object {
        /**
         * Passes a null keyword, so the request carries only cid, scene and member count.
         */
        fun searchRecommendMembers(args: GroupAtArgs, callback: DataCallback<List<ConversationInfo>>) {
            searchMembers(null, args, callback)
        }

        fun searchMembers(keyword: String?, args: GroupAtArgs, callback: DataCallback<List<ConversationInfo>>) {
            val groupAtRequest = GroupAtRequest().also {
                it.cid = args.cid
                // Only the two activityIdentify strings shown map to a scene. Any other value
                // yields -1, which the check below rejects.
                it.scene = when (args.activityIdentify) {
                    "ACTIVITY_IDENTIFY_AT" -> GroupAtRequest.SCENE_AT
                    "activity_identify_show_member" -> GroupAtRequest.SCENE_SEARCH
                    else -> -1
                }
            }
            // Returns before any logging or search call, so the caller gets onException with code
            // "-1" and never onDataReceived.
            if (groupAtRequest.scene < 0) {
                callback.onException("-1", "searchRecommendMember scene not support")
                return
            }
            groupAtRequest.keyword = keyword
            // Falls back to 0 when args has no conversation.
            groupAtRequest.memberCount = args.conversation?.totalMembers() ?: 0
            LogUtil.log(
                "SearchRecommendDataCenter",
                "searchGroupAtMember:cid=${groupAtRequest.cid},scene=${groupAtRequest.scene},keyword=${groupAtRequest.keyword},memberCount=${groupAtRequest.memberCount}"
            )
            SearchInterface.getInterfaceImpl()
                .searchGroupAtMember(
                    groupAtRequest,
                    SearchCallback(
                        callback,
                        args
                    )
                )
        }

        class SearchCallback(
            private val callback: DataCallback<List<ConversationInfo>>,
            private val args: GroupAtArgs
        ) : DataCallback<Any> {
            @Suppress("UNCHECKED_CAST")
            override fun onDataReceived(data: Any?) {
                // The cast only checks that data is a List or null. The element types are not
                // verified here.
                onMembersLoaded(data as List<UserProfileObject>?)
            }

            fun onMembersLoaded(members: List<UserProfileObject>?) {
                members?.also { profiles ->
                    val list = mutableListOf<ConversationInfo>()
                    // Null profiles are skipped, and status is set to the list size before adding,
                    // so it records each kept member's 0-based position. For three profiles with
                    // the second one null, the two members get status 0 and 1.
                    profiles.forEach { f -> toMember(args, f)?.also { member ->
                        member.status = list.size
                        list.add(member)
                    } }
                    LogUtil.log("SearchRecommendDataCenter", "searchRecommendMember:size=${list.size}")
                    callback.onDataReceived(list)
                    return
                }
                LogUtil.log("SearchRecommendDataCenter", "searchRecommendMember empty")
                // Reached only when members is null. An empty list goes through the block above
                // and delivers an empty list instead.
                callback.onDataReceived(null)
            }

            override fun onException(code: String?, reason: String?) {
                LogUtil.log("SearchRecommendDataCenter", "searchRecommendMember failed, code=$code, reason=$reason")
                callback.onException(code, reason)
            }

            override fun onProgress(data: Any?, progress: Int) {
            }
        }

        private fun toMember(args: GroupAtArgs, profile: UserProfileObject?): ConversationInfo? {
            profile?.also {
                return ConversationInfo().also { member ->
                    member.key = args.cid
                    member.uid = it.uid
                    // Uses whichever of nick and alias is present, or joins both when both are
                    // present; nick "Li" with alias "Boss" gives "Li(Boss)". When both are empty,
                    // alias is used.
                    member.nick = when {
                        it.nick.isNullOrEmpty() -> it.alias
                        it.alias.isNullOrEmpty() -> it.nick
                        else -> "${it.nick}(${it.alias})"
                    }
                    member.title = it.avatarMediaId
                    // selected is true only when userType equals 5.
                    member.selected = it.userType == 5
                }
            } ?: return null
        }
    }
}
