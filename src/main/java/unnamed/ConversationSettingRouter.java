package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.wukong.im.Conversation;

/** Opens the chat settings page of a conversation. */
public final class ConversationSettingRouter {
    public static final String ACTION_CONVERSATION_SETTING = "com.alibaba.taurus.im.action.CONVERSATION_SETTING";

    private ConversationSettingRouter() {
    }

    /** Starts the settings page of [cid]; [param] goes along as extras. Nothing happens when no screen handles it. */
    public static void a(Activity activity, String cid, Conversation conversation, Bundle param) {
        Intent intent = new Intent(ACTION_CONVERSATION_SETTING).setPackage(activity.getPackageName())
                .putExtra("conversation_id", cid).putExtra("conversation_type", conversation.type());
        if (param != null) {
            intent.putExtras(param);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
