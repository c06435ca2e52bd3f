/*
 * Extends the day renderer so days inside the weather forecast range use the week item layout,
 * which has a weather icon. When a view is recycled, the holder type is checked against what the
 * day needs and a new holder is inflated on a mismatch, before the shared bindDayView runs.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

public class DayRenderer extends DayItemRenderer {

    public DayRenderer(Activity activity, boolean enableaNextDay,
                       BaseDayViewHolder.DayClickListener dayClickListener, TimeListener timeListener) {
        super(activity, enableaNextDay, dayClickListener, timeListener);
    }

    @Override
    public View getView(@Nullable View convertView, ViewGroup parent, int month, int year, @Nullable CalendarDay thisDay, CalendarDay calendarDay, boolean isEnable) {
        DayViewHolder holder;

        // days with a weather forecast use the week item layout with a weather icon
        if (convertView == null) {
            if (thisDay != null && WeatherManager.getInstance().isInForecastRange(thisDay.getDate()) && FeatureUtils.isWeatherEnabled())
                holder = new WeekDayViewHolder(activity, parent, dayClickListener);
            else
                holder = new DayViewHolder(activity, parent, dayClickListener);
            convertView = holder.getView();
        } else {
            holder = (DayViewHolder) convertView.getTag();
            // A recycled holder may be of the wrong type, because grid cells move between forecast
            // and non-forecast days, so it is replaced with a weather holder when needed.
            if (thisDay != null && WeatherManager.getInstance().isInForecastRange(thisDay.getDate()) && FeatureUtils.isWeatherEnabled()) {
                if (!(holder instanceof WeekDayViewHolder)) {
                    holder = new WeekDayViewHolder(activity, parent, dayClickListener);
                    convertView = holder.getView();
                }
            } else if (holder.getClass() != DayViewHolder.class) {
                holder = new DayViewHolder(activity, parent, dayClickListener);
                convertView = holder.getView();
            }
        }

        if (thisDay == null) return convertView;

        bindDayView(month, thisDay, calendarDay, isEnable, holder);
        return convertView;
    }
}
