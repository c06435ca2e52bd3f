package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Plugin point "DeleteMenuPlugin" (in the chat menu slot): offers the entry of DeleteMenuItem by its rules and runs
 * its action.
 */
public abstract class DeleteMenuPlugin extends ChatMenuPlugin {
    private final DeleteMenuItem rules = new DeleteMenuItemConfig();

    @Override
    public MenuItem createMenu(Activity activity, Conversation conversation, Message message) {
        return rules.createMenuItem(activity, conversation, message);
    }

    @Override
    public MenuAction createAction(MenuItem menuObject) {
        return rules.getMenuAction(menuObject);
    }
}
