package unnamed;

import com.alibaba.android.dingtalk.extension.plugin.LifecyclePlugin;

import java.util.List;

/** The declared implementation of LifecycleManager: the lifecycle plugins listed in the "lifecycle" slot of its raw config. */
public class LifecycleManagerImpl implements LifecycleManager, RawConfigAware {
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
    public List<? extends LifecyclePlugin> getLifecyclePlugins() {
        return ExtensionInvoker.invoke(rawConfig, "lifecycle", this, null, LifecyclePlugin.class);
    }
}
