/*
 * Reports whether a feature is enabled and reads its config value, both for a Context.
 */
package unnamed;

import android.content.Context;

public interface FeatureConfig2 {
    boolean isEnabled(Context ctx);
    String getConfigValue(Context ctx);
}
