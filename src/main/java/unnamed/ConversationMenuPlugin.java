/*
 * Serves the right-menu slot by delegating to ExtensionInvoker with the stored RawConfig, and
 * reports itself empty when that lookup yields no items.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.util.List;

public class ConversationMenuPlugin implements ConversationMenuSlot, RawConfigAware, Emptiable {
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
    @Slot(
        value = "im_conversationChatRightMenu_slot",
        description = "",
        defaultValue = SlotDefaultValue.EMPTY
    )
    public List<MenuItemModel> getRightMenuItems() {
        // The key must match the @Slot value above. rawConfig stays null until setRawConfig is
        // called.
        return ExtensionInvoker.invokeList(rawConfig, "im_conversationChatRightMenu_slot", this, "", MenuItemModel.class);
    }

    @Override
    public boolean isEmpty() {
        // Each call repeats the lookup. A null result counts as empty.
        List<MenuItemModel> items = getRightMenuItems();
        return items == null || items.isEmpty();
    }
}
