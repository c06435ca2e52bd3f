/*
 * Builds the chat settings entry for my nickname in the group. No entry is made without a group
 * nick service. Otherwise a tap reads my current nick, shows it in an editable dialog, and on
 * confirm sends the edited text as my new nick for the conversation.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.GroupNickService;
import com.alibaba.wukong.im.IMEngine;

/** The declared implementation of GroupMyNickPlugin: asks my new nickname in the group and saves it through the group nick service. */
public class GroupMyNickPluginImpl extends GroupMyNickPlugin implements RawConfigAware {
    /**
     * Kept for the plugin runtime; createItem does not read it.
     */
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public MenuItem2 createItem(final Activity activity, final Conversation conversation, MenuConfig config) {
        final GroupNickService service = IMEngine.getIMService(GroupNickService.class);
        // Returning null leaves the entry off the settings page.
        if (service == null) {
            return null;
        }
        return item(AppContextProvider.a(R.string.im_chat_setting_group_nick), () -> {
            final EditText input = new EditText(activity);
            // Read when the entry is tapped, not when it is built, so the dialog starts from the
            // current nick; a null result leaves the field empty.
            GroupNickObject mine = service.getGroupNickSync(conversation.conversationId(), AccountHolder.getUid(), true);
            input.setText(mine == null ? null : mine.getGroupNick());
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.im_chat_setting_group_nick)
                    .setView(input)
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        GroupNickObject nick = new GroupNickObject();
                        nick.setConversationId(conversation.conversationId());
                        nick.setOpenId(AccountHolder.getUid());
                        // The text is sent as typed, including an empty string.
                        nick.setGroupNick(input.getText().toString());
                        // No callback is passed, so the update's result is not reported back.
                        service.updateGroupNick(nick, null);
                    })
                    .show();
        });
    }
}
