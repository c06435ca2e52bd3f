/*
 * Redirects a route whose URI path is exactly /action/contact/friend_apply_list to the friend
 * apply list page; a missing URI or any other path, including one with a suffix, does not match.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard

class FriendApplyRouteHandler : RouteInterceptor {
    override fun matches(context: Context, postcard: Postcard): Boolean {
        val uri = postcard.uri
        return uri != null && TextUtils.equals(
            "/action/contact/friend_apply_list",
            uri.path
        )
    }

    override fun process(context: Context, postcard: Postcard) {
        Router.getInstance().build("/contact/friend_apply_list").navigation(context)
    }
}
