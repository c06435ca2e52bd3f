package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.extension.plugin.map.MapFragmentParams;
import com.alibaba.android.dingtalk.extension.plugin.map.TaurusMapFragment;

/** The map extension point (plugin taurus_map_plugin): whether maps work here, and map pages. */
public abstract class MapPluginBase {
    public abstract boolean isMapSupported(Context ctx);

    public abstract TaurusMapFragment createMapFragment(MapFragmentParams params);
}
