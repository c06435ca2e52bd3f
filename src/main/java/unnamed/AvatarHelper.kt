/*
 * Loads an avatar into an ImageView by passing AvatarLoader a display name and an optional mobile
 * string. The name is the org user name for a positive uid, or else the current user's profile
 * nick. The mobile is the current user's mobile only when the org flag is set. wrapWaterMark sends
 * the current uid through the same path.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface

class AvatarHelper {
    companion object {
        @JvmStatic
        fun loadAvatar(
            activity: Activity?,
            view: ImageView?,
            uid: Long?,
            isOrg: Boolean
        ): ImageView? {
            return AvatarLoader.load(activity, view, getDisplayName(uid), getMobileOrEmpty(isOrg))
        }

        @JvmStatic
        fun getDisplayName(uid: Long?): String {
            var name: String? = null
            if (uid != null) {
                if (uid > 0L) {
                    name = UserEngineInterface.getInterfaceImpl().getOrgUserName(uid)
                }
            }
            // An empty or missing org name falls back to the current profile nick, and so does a
            // null or non-positive uid. With no profile the result is the empty string, never
            // null.
            if (TextUtils.isEmpty(name)) {
                val userProfileObject = ContactInterface.getInterfaceImpl().currentUserProfileExtentionObject
                if (userProfileObject != null) {
                    name = userProfileObject.nick
                }
            }
            return name ?: ""
        }

        /**
         * The avatar of the org user with the org's watermark (the user's name and, for an org, mobile).
         */
        @JvmStatic
        fun wrapWaterMark(activity: Activity?, view: ImageView?, orgId: Long, isOrg: Boolean): ImageView? {
            // The mobile is requested only when isOrg holds and orgId is positive. For example,
            // orgId 0 with isOrg true passes false, so the mobile is empty.
            return loadAvatar(activity, view, UserEngineInterface.getInterfaceImpl().getCurrentUid(), isOrg && orgId > 0L)
        }

        @JvmStatic
        fun getMobileOrEmpty(z: Boolean): String  {
            var mobile: String? = null
            if(z) {
                mobile = UserEngineInterface.getInterfaceImpl().getCurrentMobile()
            }

            return mobile ?: ""
        }

    }
}
