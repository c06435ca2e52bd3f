package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Plugin point "CopyMenuPlugin" (in the chat menu slot): offers the entry of CopyMenuItem by its rules and runs
 * its action.
 */
public abstract class CopyMenuPlugin extends ChatMenuPlugin {
    private final CopyMenuItem rules = new CopyMenuItemConfig();

    @Override
    public MenuItem createMenu(Activity activity, Conversation conversation, Message message) {
        return rules.createMenuItem(activity, conversation, message);
    }

    @Override
    public MenuAction createAction(MenuItem menuObject) {
        return rules.getMenuAction(menuObject);
    }
}
