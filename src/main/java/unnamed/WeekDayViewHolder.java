/*
 * Day cell holder for days in the forecast range, using the week item layout with a weather icon.
 * It adds the icon to the views that DayViewHolder finds and, in the bindExtra hook, shows it only
 * when WeatherManager has a forecast for the day's start time. Tapping the icon opens the
 * forecast's detail URL inside the app.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;

public class WeekDayViewHolder extends DayViewHolder {
    /**
     * Assigned during the super constructor via findViews; it has no field initializer, so that
     * value is not reset when this class's own initializers run.
     */
    private ImageView weatherIcon;

    WeekDayViewHolder( Activity activity, ViewGroup parent, DayClickListener dayClickListener) {
        super(activity, parent, dayClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.calendar_day_view_week_item;
    }

    @Override
    protected void findViews() {
        super.findViews();
        weatherIcon = (ImageView) view.findViewById(R.id.iv_weather);
    }

    @Override
    protected void bindExtra(long dayStartTimeInMillis) {
        // The lookup key is the day's local-midnight time passed in by DayViewHolder.bind.
        final ForecastDailyWeather forecast = WeatherManager.getInstance().getForecast(dayStartTimeInMillis);
        if (forecast == null) {
            // GONE removes the icon's space for days without a forecast.
            weatherIcon.setVisibility(View.GONE);
        } else {
            weatherIcon.setVisibility(View.VISIBLE);
            // The listener captures this bind's forecast; an empty detail URL makes taps do
            // nothing.
            weatherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(forecast.getDetailUrl())) return;
                    MainModuleInterface.getInterfaceImpl().navigateFromUrlInternally(activity, Uri.parse(forecast.getDetailUrl()), null);
                }
            });
            weatherIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
