package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Plugin point "RecallMenuPlugin" (im_chat_menu_recall_gb, in the chat menu slot): offers Recall by the rules of
 * RecallMenuItem and recalls through MenuRecallHandler.
 */
public abstract class RecallMenuPlugin extends ChatMenuPlugin {
    private final RecallMenuItem rules = new RecallMenuItem();

    @Override
    public MenuItem createMenu(Activity activity, Conversation conversation, Message message) {
        return rules.createMenuItem(activity, conversation, message);
    }

    @Override
    public MenuAction createAction(MenuItem menuObject) {
        return menuObject.id == ChatMenuDefaults.MenuConstants.RECALL.id ? new MenuRecallHandler() : null;
    }
}
