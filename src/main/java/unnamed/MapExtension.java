/*
 * Map plugin that always reports maps as unsupported and creates no fragment. It stores only its
 * raw config and always reports itself empty.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.extension.plugin.map.MapFragmentParams;
import com.alibaba.android.dingtalk.extension.plugin.map.TaurusMapFragment;

public class MapExtension extends MapPluginBase implements RawConfigAware, Emptiable {
    private RawConfig rawConfig;
    @Override
    public boolean isMapSupported(Context ctx) {
        return false;
    }

    @Override
    public TaurusMapFragment createMapFragment(MapFragmentParams params) {
        // Always returns null, so callers have to handle a null fragment.
        return null;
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
        return true;
    }
}
