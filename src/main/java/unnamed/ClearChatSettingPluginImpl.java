package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** The declared implementation of ClearChatSettingPlugin: clears the chat history as the chat list's menu does. */
public class ClearChatSettingPluginImpl extends ClearChatSettingPlugin implements RawConfigAware {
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
        return new ClearHistoryItem(activity, conversation, config);
    }
}
