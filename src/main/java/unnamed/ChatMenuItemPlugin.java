package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/** A plugin of the chat menu slot that offers the entry of one menu item by its rules and runs its action. */
public abstract class ChatMenuItemPlugin extends ChatMenuPlugin {
    private final ChatMenuItem rules;

    protected ChatMenuItemPlugin(ChatMenuItem rules) {
        this.rules = rules;
    }

    @Override
    public MenuItem createMenu(Activity activity, Conversation conversation, Message message) {
        return rules.createMenuItem(activity, conversation, message);
    }

    @Override
    public MenuAction createAction(MenuItem menuObject) {
        return rules.getMenuAction(menuObject);
    }
}
