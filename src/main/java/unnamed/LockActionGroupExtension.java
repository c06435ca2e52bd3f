/*
 * Lock-screen action group that resolves its "getEpActions" slot through ExtensionInvoker with the
 * stored raw config, typed as LockActionItem.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.util.List;

public class LockActionGroupExtension extends LockActionGroupExtensionPoint implements RawConfigAware, Emptiable {
    private RawConfig rawConfig;

    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "getEpActions")
    @Override
    public List<LockActionItem> getActions() {
        // The slot name matches the one declared on LockActionGroupExtensionPoint.getActions.
        // rawConfig is null until setRawConfig runs.
        return ExtensionInvoker.invoke(rawConfig, "getEpActions", this, "", LockActionItem.class);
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
        // Returns true regardless of config or of which actions resolve.
        return true;
    }
}
