/*
 * Deprecated plugin base whose id and key both come from the PluginInfo set on it.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 插件基类（已废弃）
 */
@Deprecated
public abstract class PluginBase {
    private PluginInfo info;

    public void setInfo(PluginInfo info) {
        this.info = info;
    }

    /**
     * 唯一标志
     *
     * @return plugin 唯一标志
     * @deprecated 上层调用应该使用getKey
     */
    @Deprecated
    @NonNull
    public String getId() {
        // Returns null until setInfo supplies info.
        return info != null ? info.getId() : null;
    }

    public String getKey() {
        return getId();
    }
}
