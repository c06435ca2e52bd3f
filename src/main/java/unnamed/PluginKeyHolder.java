package unnamed;

import android.support.annotation.Nullable;

/**
 * Supplies the key that the resolver uses as a bizCode to pick a plugin; the key may be null.
 */
public interface PluginKeyHolder {
    @Nullable
    String getKey();
}
