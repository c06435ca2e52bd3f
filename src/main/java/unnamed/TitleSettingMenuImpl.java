package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** The declared implementation of TitleSettingMenu: opens the chat settings page of the chat (single or group). */
public class TitleSettingMenuImpl extends TitleSettingMenu implements RawConfigAware {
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
    public MenuItem2 createItem(Activity activity, Conversation conversation, MenuConfig config) {
        return new SettingItem(activity, conversation, config);
    }
}
