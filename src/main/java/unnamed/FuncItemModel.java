package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/**
 * A function item of the chat settings page: its title and the URL a tap opens; made by name from a slot's raw config.
 * A declared item plugin gives its own entry for the conversation, or none where it does not show.
 */
public class FuncItemModel implements MenuItemCreator {
    public String title;
    public String url;

    @Override
    public MenuItem2 createItem(Activity activity, Conversation conversation, MenuConfig config) {
        return item(title, () -> {
            UrlOpener opener = ServiceLocator2.get(UrlOpener.class);
            if (opener != null) {
                opener.openUrl(url);
            }
        });
    }

    /** An entry of a fixed title that runs action when chosen. */
    protected static MenuItem2 item(final CharSequence title, final MenuItem2.Action action) {
        return new MenuItem2() {
            @Override
            public Title getTitle() {
                return () -> title;
            }

            @Override
            public Action getAction() {
                return action;
            }
        };
    }
}
