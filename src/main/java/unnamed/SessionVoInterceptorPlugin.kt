/*
 * Refreshes the first avatar entry of a conversation view object from the cached profile of the
 * peer, for conversations whose id passes the validity check. It fills in the media id, display
 * name and nick. It leaves the entry unchanged when the id is invalid, there is no first entry, or
 * the peer has no cached profile.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserIconObject
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation
import com.alibaba.android.dingtalkim.utils.name.ImUserDisplaySituation
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin(
    value = "im_session_vo_interceptor_plugin",
    cacheType = PluginCacheType.CACHE,
)
class SessionVoInterceptorPlugin : SessionCallback {
    override fun onConversation(data: DingtalkConversation) {
        if (ConversationHelper.isValidConversationId(data.mConversation.conversationId())) {
            var firstOrNull = data.mediaIdList?.let { ListUtils.firstOrNull<UserIconObject>(it) }
            if (firstOrNull != null) {
                var cachedPerson = ContactInterface.getInterfaceImpl()
                    .getUserProfileFromCache(data.mConversation.peerId)
                if (cachedPerson != null) {
                    firstOrNull.mediaId = cachedPerson.avatarMediaId
                    // The name is resolved for the single-chat situation from real name and alias,
                    // while nick keeps the raw real name.
                    firstOrNull.name = ImDisplayNames.getDisplayName(
                        ImUserDisplaySituation.CHAT_SINGLE,
                        data.mConversation.peerId.toString(),
                        data.mConversation.conversationId(),
                        cachedPerson.realName,
                        cachedPerson.alias,
                    )
                    firstOrNull.nick = cachedPerson.realName
                }
            }
        }
    }
}
