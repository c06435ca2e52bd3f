package unnamed;

import java.util.List;

/** The chat settings page's slots: each lists the items its raw config names. */
public class ConversationSettingSlotImpl implements ConversationSettingSlot, RawConfigAware {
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
    public List<FuncItemModel> getSettingFuncs() {
        return ExtensionInvoker.invokeList(rawConfig, "im_conversationSettingFunc_slot", this, "", FuncItemModel.class);
    }

    @Override
    public List<FuncItemModel> getSingleFuncs() {
        return ExtensionInvoker.invokeList(rawConfig, "im_conversationSettingSingleFunc_slot", this, "", FuncItemModel.class);
    }

    @Override
    public List<ChatMenuItemModel> getSingleChatMenus() {
        return ExtensionInvoker.invokeList(rawConfig, "im_conversationSettingSingleChatMenu_slot", this, "", ChatMenuItemModel.class);
    }

    @Override
    public List<ChatMenuItemModel> getGroupChatMenus() {
        return ExtensionInvoker.invokeList(rawConfig, "im_conversationSettingGroupChatMenu_slot", this, "", ChatMenuItemModel.class);
    }
}
