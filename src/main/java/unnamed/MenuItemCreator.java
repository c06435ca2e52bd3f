/*
 * Factory interface building one MenuItem2 from activity, conversation and menu config.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

public interface MenuItemCreator {
    MenuItem2 createItem(Activity activity, Conversation conversation, MenuConfig config);
}
