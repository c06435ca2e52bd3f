/*
 * Helpers that pass a user id and avatar URL to a TaurusAvatarImageView, reading both from a
 * Participant in one case.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.dinggov.ui.widget.avatar.TaurusAvatarImageView

fun loadAvatar(avatarImageView: TaurusAvatarImageView, userId: String?, avatarUrl: String?) {
    avatarImageView.showAvatar(userId, avatarUrl)
}

fun loadParticipantAvatar(avatarImageView: TaurusAvatarImageView, participant: Participant) {
    avatarImageView.showAvatar(participant.userId, participant.avatarUrl)
}

fun loadDingGovAvatar(avatarImageView: TaurusAvatarImageView, userId: String?, avatarUrl: String?) {
    // Returns early only when both userId and avatarUrl are null or empty; either value alone
    // still reaches showDingGovAvatar.
    if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(avatarUrl)) {
        Logger4.error("AvatarUtils", "loadDingGovAvatar param invalid")
        return
    }
    avatarImageView.showDingGovAvatar(userId, avatarUrl)
}
