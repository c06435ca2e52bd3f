/*
 * Serves four item lists for conversation settings: setting functions, single-chat functions,
 * single-chat menus and group-chat menus. The plugin runtime stores the raw config through
 * setRawConfig. Each getter reads it at call time and asks ExtensionInvoker for the entries of its
 * own slot name. A list therefore reflects whatever config is held when it is asked for.
 */
package unnamed;

import java.util.List;

/** The declared implementation of ConversationSettingSlot: each list is the slot's entries in its raw config. */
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
        // The slot name selects which entries are read, and the class says what each entry is
        // built as. The slot object itself is passed along with no extra argument.
        return ExtensionInvoker.invoke(rawConfig, "im_conversationSettingFunc_slot", this, null, FuncItemModel.class);
    }

    @Override
    public List<FuncItemModel> getSingleFuncs() {
        return ExtensionInvoker.invoke(rawConfig, "im_conversationSettingSingleFunc_slot", this, null, FuncItemModel.class);
    }

    @Override
    public List<ChatMenuItemModel> getSingleChatMenus() {
        return ExtensionInvoker.invoke(rawConfig, "im_conversationSettingSingleChatMenu_slot", this, null, ChatMenuItemModel.class);
    }

    @Override
    public List<ChatMenuItemModel> getGroupChatMenus() {
        return ExtensionInvoker.invoke(rawConfig, "im_conversationSettingGroupChatMenu_slot", this, null, ChatMenuItemModel.class);
    }
}
