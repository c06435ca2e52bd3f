package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** The declared implementation of AddNewMemberSettingPlugin: adds members through the conversation's setting plugin, else the add-members page. */
public class AddNewMemberSettingPluginImpl extends AddNewMemberSettingPlugin implements RawConfigAware {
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
        return item(AppContextProvider.a(R.string.im_chat_setting_add_members),
                () -> AddMemberHelper.INSTANCE.addMembers(activity, conversation, null));
    }
}
