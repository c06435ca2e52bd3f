/*
 * Wraps an optional delegate ChatMenuBase and passes visibility, enablement, menu object, init,
 * callback and action handling on to it. With no delegate it falls back to visible, enabled and no
 * menu object. createMenuItem builds a MenuItem from the menu object under a fresh id taken from a
 * shared counter, and it remembers that id. getMenuAction later returns an action only for an item
 * with that remembered id, and the action hands the action context's payload to the delegate.
 * Subclasses override both methods to offer fixed menu items.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Chat message menu base class
 */
public class ChatMenuItem extends ChatMenuBase {

    /**
     * Shared by all instances, so ids keep rising across items: the first created item gets 1000,
     * the next 1001, and so on.
     */
    private static int nextId = 1000;

    /**
     * Id of the item this instance created last. It is 0 until createMenuItem runs and is
     * overwritten by each call, so only the latest item matches in getMenuAction.
     */
    private int menuId = 0;
    private ChatMenuBase delegate = null;

    public ChatMenuItem() {
        super();
    }

    public ChatMenuItem(ChatMenuBase delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public boolean isVisible(){
        if(delegate != null){
            return delegate.isVisible();
        }
        return true;
    }

    @Override
    public boolean isEnabled(){
        if(delegate != null){
            return delegate.isEnabled();
        }
        return true;
    }

    @Override
    public MenuObject getMenuObject() {
        if(delegate != null){
            return delegate.getMenuObject();
        }
        return null;
    }

    @Override
    public void init(Activity activity) {
        if(delegate != null){
            delegate.init(activity);
        }
    }

    @Override
    public void setCallback(MenuItemCallback callback) {
        if(delegate != null){
            delegate.setCallback(callback);
        }
    }

    protected boolean isSupported(Conversation conversation, Message message){
        return MessageUtils.isMessageSupported(conversation, message);
    }

    public MenuItem createMenuItem(@NonNull Activity activity, @NonNull Conversation conversation, @NonNull Message message) {
        // With no delegate, isEnabled gives true, so this early null return depends entirely on
        // the delegate.
        if (!isEnabled()) {
            return null;
        }
        MenuObject menuObject = getMenuObject();
        MenuIcon menuIcon = new MenuIcon(menuObject.icon);
        menuId = nextId++;
        return new MenuItem(menuId, 0, menuObject.title, menuIcon);
    }

    public MenuAction getMenuAction(@NonNull MenuItem item) {
        // Needs both a delegate and the id remembered from the last createMenuItem; an item from
        // an earlier call on the same instance no longer matches.
        if(delegate != null && item.id == menuId){
            return new MenuAction() {
                @Override
                public void handle(Context context, Conversation conversation, Message message, long pv, MenuActionContext
                        menuActionContext, MenuItem item){
                    // Only the payload of the action context reaches the delegate; context,
                    // conversation, message and the item itself are not passed on.
                    delegate.handleAction(menuActionContext.getPayload());
                }
            };
        }
        return null;
    }
}
