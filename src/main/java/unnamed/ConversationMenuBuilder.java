/*
 * Turns a conversation and a MenuConfig into the ordered list of long-press menu items, and that
 * list into display titles. buildMenuItems picks exactly one item set by testing type, tag and
 * several external predicates. Each set helper appends through addItem, which filters out unusable
 * items. toItemTitles keeps the list order, so a chosen title index maps back to items.get(index).
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationMenuBuilder {

    @NonNull
    public static List<MenuItem2> buildMenuItems(@NonNull Activity activity, @NonNull Conversation conversation,
                                                 @NonNull MenuConfig config) {
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        // Only a conversation whose type is not 2 and whose tag is 4 takes the chat branch. Type 1
        // with tag 4 gets chat items, while type 2 with tag 4 goes through the checks below.
        if (conversation.type() == 2 || conversation.tag() != 4L) {
            // The checks run in order and the first match wins. A conversation passing both the
            // first and the second predicate pair gets only employee items.
            if (ChatSettingsManager.a().c(conversation) || ConversationTypeUtils.c(conversation)) {
                addEmployeeItems(items, activity, conversation, config);
            } else if (ChatSettingsManager.a().d(conversation) || ConversationTypeUtils.a(conversation)) {
                addTopItems(items, activity, conversation, config);
            } else if (conversation.type() == 2
                    && conversation.tag() != 7L
                    && conversation.tag() != 10L) {
                addGroupItems(items, activity, conversation, config);
            } else {
                addDefaultItems(items, activity, conversation, config);
            }
        } else {
            addChatItems(items, activity, conversation, config);
        }
        return items;
    }

    /**
     * Add default long press menu items, include Delete session, Sticky top, global session tag.
     */
    private static void addDefaultItems(@NonNull List<MenuItem2> items, @NonNull Activity activity,
                                        @NonNull Conversation conversation, @NonNull MenuConfig config) {
        addItem(items, new DeleteSessionItem(activity, conversation, config));
        addItem(items, new StickyTopItem(activity, conversation, config));
        // GlobalTagItem is added here only when GroupUtils.g returns true, whereas addGroupItems
        // always adds it.
        if (GroupUtils.g(conversation)) {
            addItem(items, new GlobalTagItem(activity, conversation, config));
        }
        if (config.showCategoryMove) {
            addItem(items, new MoveCategoryItem(activity, conversation, config));
        }
    }

    /**
     * Add chat menu items, include Clear History, Delete Session.
     */
    private static void addChatItems(@NonNull List<MenuItem2> items, @NonNull Activity activity,
                                     @NonNull Conversation conversation, @NonNull MenuConfig config) {
        addItem(items, new ClearHistoryItem(activity, conversation, config));
        addItem(items, new DeleteSessionItem(activity, conversation, config));
        // Here the category move also needs hideClearOption to be false. ClearHistoryItem is added
        // regardless of that flag.
        if (!config.hideClearOption && config.showCategoryMove) {
            addItem(items, new MoveCategoryItem(activity, conversation, config));
        }

    }

    /**
     * Add group menu items, include Delete Session, Sticky Top, Setting.
     */
    private static void addGroupItems(@NonNull List<MenuItem2> items, @NonNull Activity activity,
                                      @NonNull Conversation conversation, @NonNull MenuConfig config) {
        addItem(items, new DeleteSessionItem(activity, conversation, config));
        addItem(items, new StickyTopItem(activity, conversation, config));
        addItem(items, new GlobalTagItem(activity, conversation, config));
        addItem(items, new SettingItem(activity, conversation, config));
        if (config.showCategoryMove) {
            addItem(items, new MoveCategoryItem(activity, conversation, config));
        }
    }

    /**
     * Add top menu items, include Sticky Top, Delete Session.
     */
    private static void addTopItems(@NonNull List<MenuItem2> items, @NonNull Activity activity,
                                    @NonNull Conversation conversation, @NonNull MenuConfig config) {
        addItem(items, new StickyTopItem(activity, conversation, config));
        addItem(items, new DeleteSessionItem(activity, conversation, config));
    }

    /**
     * Add employee menu items, include Sticky Top, Category Move.
     */
    private static void addEmployeeItems(@NonNull List<MenuItem2> items, @NonNull Activity activity,
                                         @NonNull Conversation conversation, @NonNull MenuConfig config) {
        addItem(items, new StickyTopItem(activity, conversation, config));
        // Added unconditionally, ignoring config.showCategoryMove.
        addItem(items, new MoveCategoryItem(activity, conversation, config));
    }

    private static void addItem(@NonNull List<MenuItem2> items, MenuItem2 item) {
        if (item == null) {
            return;
        }
        // Rejects items already present, a null title and empty title text. contains relies on
        // equals, which none of the shown items override, so only the same instance counts as a
        // duplicate.
        if (!items.contains(item) && item.getTitle() != null && !TextUtils.isEmpty(item.getTitle().getText())) {
            items.add(item);
        }
    }

    /**
     * Calls getTitle again, so StickyTopItem's per-call title reflects the pin state at this
     * moment. Every item needs a non-null title, which addItem guarantees for lists built here.
     */
    public static CharSequence[] toItemTitles(@NonNull List<MenuItem2> items) {
        if (ListUtils.isEmpty(items)) {
            // An empty list yields a zero-length array rather than null.
            return new String[]{};
        }
        int index = 0;
        CharSequence[] titles = new CharSequence[items.size()];
        for (MenuItem2 item : items) {
            titles[index++] = item.getTitle().getText();
        }
        return titles;
    }

}
