/*
 * Holds the dependencies every calendar day panel needs: the host activity, an enabled flag, the
 * day click listener handed to view holders and a listener told about time changes. Subclasses
 * implement DayViewProvider.getView using these fields.
 */
package unnamed;

import android.app.Activity;

public abstract class BaseCalendarPanel implements DayViewProvider {
    protected final Activity activity;
    protected final boolean enabled;
    protected final BaseDayViewHolder.DayClickListener dayClickListener;
    protected final TimeListener timeListener;

    public BaseCalendarPanel(Activity activity, boolean today, BaseDayViewHolder.DayClickListener dayClickListener, TimeListener listener) {
        this.activity = activity;
        // The constructor's "today" argument is stored as enabled; DayViewHolder later uses it to
        // decide whether days outside the shown month look activated.
        this.enabled = today;
        this.dayClickListener = dayClickListener;
        this.timeListener = listener;
    }

    public interface TimeListener {
        void onTimeChanged(long time);
    }
}
