/*
 * Turns a mention click into a profile navigation through ContactInterface. It does this only when
 * the context is an Activity and the uid is above zero; otherwise the click has no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.wukong.im.Message;

/** A click on an @-mention opens the mentioned user's profile. */
public final class AtClickHandler {
    private AtClickHandler() {
    }

    /**
     * The parameters match AtMessageSpan.AtClickCallback.onClick, so AtClickHandler::handleClick
     * can serve as that callback.
     */
    public static void handleClick(Context context, Message message, long uid, String conversationId) {
        if (context instanceof Activity && uid > 0) {
            ContactInterface.getInterfaceImpl().navToUserProfile((Activity) context, uid);
        }
    }
}
