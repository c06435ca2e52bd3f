/*
 * Supplies JsonChatMenuPlugin's JSON fields from a RawConfig set by the host. Each of the four
 * getters resolves its value by passing the stored config, its slot key and this plugin to
 * ExtensionInvoker.invoke. setRawConfig must run first, because before it the getters pass a null
 * config.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

public class RawConfigJsonPlugin extends JsonChatMenuPlugin implements RawConfigAware, Emptiable {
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
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "taurus_json_plugin_get_plugin_id")
    public String getPluginId() {
        return ExtensionInvoker.invoke(rawConfig, "taurus_json_plugin_get_plugin_id", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "taurus_json_plugin_get_payloads")
    public String getPayloads() {
        return ExtensionInvoker.invoke(rawConfig, "taurus_json_plugin_get_payloads", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "taurus_json_plugin_get_constraints")
    public String getConstraints() {
        return ExtensionInvoker.invoke(rawConfig, "taurus_json_plugin_get_constraints", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "taurus_json_plugin_get_settings")
    public String getSettings() {
        return ExtensionInvoker.invoke(rawConfig, "taurus_json_plugin_get_settings", this);
    }

    /**
     * Always reports empty, whatever rawConfig contains.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }
}
