package unnamed;

import android.util.Log;

/**
 * Ids of the app's resources by type and name, read from the app's R (the same values aapt gave
 * it), for the resource holders (AppResources, R2, R4, ...). A name the app does not hold gives 0.
 */
public final class ResIds {
    private ResIds() {
    }

    public static int of(String type, String name) {
        try {
            return Class.forName("com.alibaba.taurus.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            Log.w("ResIds", "no resource " + type + "/" + name);
            return 0;
        }
    }
}
