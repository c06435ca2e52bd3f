/*
 * Wraps a view's click listener so a click under 500 ms after the last accepted click is dropped;
 * each wrapped view keeps its own timestamp, and a null view is left alone.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that drop a second click within 500 ms. */
public final class ClickUtils {
    private static final long INTERVAL = 500;

    private ClickUtils() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Zero until the first accepted click, so the first click always passes.
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // Dropped clicks leave last unchanged: clicks at 1000, 1300 and 1600 ms run at
                // 1000 and 1600.
                if (last != 0 && now - last < INTERVAL) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
