/*
 * Implements the bridge manager by handing the "jsBridge" slot to ExtensionInvoker with the stored
 * raw config, asking for JsBridgeRegistry elements.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.util.List;

public class JsBridgeManagerExtension implements RawConfigAware, Emptiable, JsBridgeManager {
    private RawConfig rawConfig;

    @Slot(
            defaultValue = SlotDefaultValue.EMPTY,
            description = "",
            value = "jsBridge"
    )
    @Override
    public List<? extends JsBridgeRegistry> keep() {
        // rawConfig is read on every call and is null before setRawConfig. The list is not cached
        // here, but OpenJsServiceExtension keeps the first one it gets.
        return ExtensionInvoker.invoke(this.rawConfig, "jsBridge", this, "", JsBridgeRegistry.class);
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public boolean isEmpty() {
        // Returns true regardless of configuration.
        return true;
    }
}
