package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.extension.action.MenuObject;

/**
 * Base of the chat page's configurable menu entries: shown when enabled and visible, drawn from its
 * menu object, ordered by its sort value, run through handleAction or execute.
 */
public abstract class ChatMenuBase extends SortableBase {
    protected Activity activity;
    protected MenuItemCallback callback;

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return isEnabled();
    }

    public MenuObject getMenuObject() {
        return createMenuObject();
    }

    public MenuObject createMenuObject() {
        return null;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(MenuItemCallback callback) {
        this.callback = callback;
    }

    public void setContext(MenuContext context) {
    }

    /** Runs the entry with the payload the chat page handed the action. */
    public void handleAction(Object payload) {
        if (activity != null) {
            execute(activity);
        }
    }

    public void execute(Activity activity) {
    }

    /** Position in the menu (see sortByOrder); null leaves it unordered. */
    public Integer getSort() {
        return getOrder();
    }
}
