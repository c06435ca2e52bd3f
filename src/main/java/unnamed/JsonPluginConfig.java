/*
 * JSON plugin whose every getter reads its value from an injected raw configuration. Each string
 * getter passes the configuration and its slot key to ExtensionInvoker.invokeString, so the same
 * instance returns different values once setRawConfig supplies another configuration. The slot
 * annotations tie each getter to a key.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

public class JsonPluginConfig extends JsonTodoDetailsMenu implements RawConfigAware, Emptiable {

    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    /**
     * Always reports empty, whatever configuration has been set.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * As with the other string getters here, the answer comes from the configuration under the
     * slot key, not from a stored field.
     */
    @Override
    @Slot(value = "taurus_json_plugin_get_plugin_id"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public String getPluginId() {
        return ExtensionInvoker.invokeString(rawConfig, "taurus_json_plugin_get_plugin_id", this);
    }

    @Override
    @Slot(value = "taurus_json_plugin_get_payloads"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public String getPayloads() {
        return ExtensionInvoker.invokeString(rawConfig, "taurus_json_plugin_get_payloads", this);
    }

    @Override
    @Slot(value = "taurus_json_plugin_get_constraints"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public String getConstraints() {
        return ExtensionInvoker.invokeString(rawConfig, "taurus_json_plugin_get_constraints", this);
    }


    @Override
    @Slot(value = "taurus_json_plugin_get_settings"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public String getSettings() {
        return ExtensionInvoker.invokeString(rawConfig, "taurus_json_plugin_get_settings", this);
    }

    /**
     * Unlike the string getters, this checks the configuration itself: it returns null when none
     * is set, and otherwise reads "sort" with ExtensionInvoker's default for this instance as the
     * fallback.
     */
    @Override
    @Slot(value = "sort"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public Integer getSort() {
        return rawConfig == null ? null : rawConfig.getInteger("sort", ExtensionInvoker.getDefaultValue(this));
    }
}
