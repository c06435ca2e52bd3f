/*
 * Offers a chat settings menu item that opens the contact profile of a conversation's peer. It
 * also keeps the RawConfig handed to setRawConfig, which getRawConfig returns.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.wukong.im.Conversation;

/** The declared implementation of UserProfileSettingPlugin: opens the profile of the single chat's other member. */
public class UserProfileSettingPluginImpl extends UserProfileSettingPlugin implements RawConfigAware {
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
        final long peer = conversation.getPeerId();
        // A peer id of 0 gets no item. The method returns null, so a profile for id 0 is never
        // opened.
        if (peer == 0L) {
            return null;
        }
        // The click action captures activity and peer, so it opens the profile of the peer read
        // when the item was built.
        return item(AppContextProvider.a(R.string.im_chat_setting_user_profile),
                () -> ContactInterface.getInterfaceImpl().navToUserProfile(activity, peer));
    }
}
