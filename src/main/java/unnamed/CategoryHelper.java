package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.wukong.im.Conversation;

/** Opens the category chooser that moves a conversation to another category. */
public final class CategoryHelper {
    public static final String ACTION_MOVE_CATEGORY = "com.alibaba.taurus.im.action.MOVE_CATEGORY";

    private CategoryHelper() {
    }

    /** Starts the chooser for [conversation]; nothing happens when no screen handles it. */
    public static void a(Activity activity, Conversation conversation) {
        Intent intent = new Intent(ACTION_MOVE_CATEGORY).setPackage(activity.getPackageName())
                .putExtra("conversation_id", conversation.conversationId());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
