/*
 * Holds the views of one calendar day cell and binds a CalendarDay to them: the day number or
 * "today" label, an event dot, the holiday tag, the lunar text and background and colors. bind
 * stores the today and selected flags first, because updateColors reads those fields, and calls
 * updateColors last so organization colors override the colors set earlier. Subclasses can add
 * views by overriding findViews and fill them in bindExtra, which receives the day's
 * local-midnight time.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.models.calendar.HOLIDAY_MODE;

import java.util.Calendar;

public class DayViewHolder extends BaseDayViewHolder {
    private View backgroundView;
    private TextView dayText;
    private TextView holidayText;
    private TextView lunarText;
    private IconFontTextView dotIcon;
    private boolean isToday;
    private boolean isSelected;

    /**
     * findViews must run after super, because the view it searches is inflated in the base
     * constructor.
     */
    DayViewHolder(Activity activity, ViewGroup p, DayClickListener dayClickListener) {
        super(activity, p, dayClickListener);
        findViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.calendar_item_day;
    }

    protected void findViews() {
        backgroundView = view.findViewById(R.id.background);
        dayText = (TextView) view.findViewById(R.id.tv_day);
        holidayText = (TextView) view.findViewById(R.id.tv_holiday);
        lunarText = (TextView) view.findViewById(R.id.tv_lunar_day);
        dotIcon = (IconFontTextView) view.findViewById(R.id.iv_dot);

    }

    /**
     * updateColors(true) runs after bindDot, so with organization colors enabled it can replace
     * the dot color that bindDot just set.
     */
    public void bind(boolean enabled, int month, CalendarDay day, boolean isToday,
                     boolean isSelected) {
        this.isToday = isToday;
        this.isSelected = isSelected;

        bindDayText(enabled, month, day, isToday, isSelected);

        long dayStartTimeInMillis = getDayStartMillis(day);

        bindDot(dayStartTimeInMillis);
        bindHoliday(day);
        bindLunar(enabled, month, day, isToday, isSelected);
        bindExtra(dayStartTimeInMillis);
        updateColors(true);
    }

    private void bindDayText(boolean enabled, int month, @Nullable CalendarDay day,
                             boolean isToday, boolean isSelected) {
        if (day == null) return;
        if (dayText == null) return;
        TextPaint textPaint = dayText.getPaint();
        if (isToday) {
            textPaint.setFakeBoldText(true);
            // Only simplified Chinese replaces today's number with a localized "today" string;
            // other locales still show the day number in bold.
            dayText.setText(ActivityUtils.isSimplifiedChinese() ? ResourceUtils.getString(R.string.dt_calendar_home_cell_today_title) : String.valueOf(day.getDay()));
        } else {
            textPaint.setFakeBoldText(false);
            dayText.setText(String.valueOf(day.getDay()));
        }
        dayText.setSelected(isSelected);
        // The enabled state is used to mark today, so color state lists can style today through
        // android:state_enabled.
        dayText.setEnabled(isToday);
        // days outside the shown month are only activated when the panel is enabled
        dayText.setActivated(!(!enabled && month != day.getMonth()));
    }

    private void bindHoliday(@Nullable CalendarDay day) {
        if (day == null) return;
        if (holidayText == null) return;

        // Holiday tags show only when the setting is on and the app runs in simplified or
        // traditional Chinese; in every other case the text is cleared.
        if (SettingsManager.getInstance().isHolidayEnabled()) {
            if (ActivityUtils.isSimplifiedChinese() || ActivityUtils.isTraditionalChinese()) {
                HOLIDAY_MODE holidayMode = HolidayManager.getInstance().getHolidayMode(day);
                if (holidayMode == HOLIDAY_MODE.WORK) {
                    // A WORK or REST mode with description id 0 shows nothing rather than looking
                    // up resource 0.
                    if (holidayMode.getDesId() == 0) {
                        holidayText.setText("");
                    } else {
                        holidayText.setText(ResourceUtils.getString(holidayMode.getDesId()));
                    }
                } else if (holidayMode == HOLIDAY_MODE.REST) {
                    if (holidayMode.getDesId() == 0) {
                        holidayText.setText("");
                    } else {
                        holidayText.setText(ResourceUtils.getString(holidayMode.getDesId()));
                    }
                } else {
                    holidayText.setText("");
                }
                // Other modes leave the text color unchanged, so a recycled cell keeps its
                // previous holiday color, which matters nothing while the text is empty.
                if (holidayMode == HOLIDAY_MODE.WORK) {
                    holidayText.setTextColor(ResourceUtils.getColor(R.color.ui_common_orange1_color));
                } else if (holidayMode == HOLIDAY_MODE.REST) {
                    holidayText.setTextColor(ResourceUtils.getColor(R.color.ui_common_green1_color));
                }
            } else {
                holidayText.setText("");
            }

        } else {
            holidayText.setText("");
        }
    }

    private void bindLunar(boolean enabled, int month, @Nullable CalendarDay day, boolean isToday,
                           boolean isSelected) {
        if (day == null) return;
        if (lunarText == null) return;

        LunarInfo lunarInfo = LunarManager.getInstance().getLunarInfo(day);
        // Lunar text appears only for Chinese locales, using the first non-empty of festival,
        // solar term, lunar month and lunar day.
        if (!isChinese) {
            lunarText.setText("");
        } else {
            if (!TextUtils.isEmpty(lunarInfo.getFestival())) {
                lunarText.setText(lunarInfo.getFestival());
            } else if (!TextUtils.isEmpty(lunarInfo.getSolarTerm())) {
                lunarText.setText(lunarInfo.getSolarTerm());
            } else if (!TextUtils.isEmpty(lunarInfo.getLunarMonth())) {
                lunarText.setText(lunarInfo.getLunarMonth());
            } else if (!TextUtils.isEmpty(lunarInfo.getLunarDay())) {
                lunarText.setText(lunarInfo.getLunarDay());
            } else {
                lunarText.setText("");
            }
        }
        lunarText.setSelected(isSelected);
        lunarText.setEnabled(isToday);
        lunarText.setActivated(!(!enabled && month != day.getMonth()));
    }

    /**
     * Copies the day into a local Calendar and zeroes the time fields to get local midnight in
     * milliseconds; a null day yields 0.
     */
    private long getDayStartMillis(@Nullable CalendarDay day) {
        if (day == null) return 0;
        Calendar calendar = Calendar.getInstance();
        day.copyTo(calendar);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void bindDot(long dayStartTimeInMillis) {
        // The listener's boolean answer for the day's start time decides the dot; INVISIBLE rather
        // than GONE keeps the cell layout stable.
        if (listener.onDayClick(dayStartTimeInMillis)) {
            dotIcon.setVisibility(View.VISIBLE);
            dotIcon.setTextColor(ResourceUtils.getColor(R.color.ui_common_level4_base_color));
        } else {
            dotIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when a key view is missing; otherwise it uses organization colors only when
     * orgEventInfo is true, an org color is stored and the theme enables it, and falls back to
     * drawable resources in every other case.
     */
    public void updateColors(boolean orgEventInfo) {
        if (backgroundView == null || dayText == null || lunarText == null) {
            return;
        }

        // 1 means no organization color has been set
        int hexOrgColor = ThemeManager.getInstance().getInt("org_color", 1);
        if (orgEventInfo && hexOrgColor != 1 && ThemeManager.getInstance().isOrgColorEnabled()) {
            int hexFgColor = ResourceUtils.getColor(R.color.ui_common_fg_color);

            if (isToday) {
                // A selected today cell uses the foreground color on top of the org-colored pill;
                // an unselected today cell uses the org color for its text.
                dayText.setTextColor(isSelected ? hexFgColor : hexOrgColor);
                lunarText.setTextColor(isSelected ? hexFgColor : hexOrgColor);
                dotIcon.setTextColor(isSelected ? hexFgColor : hexOrgColor);
            } else {
                dayText.setTextColor(AppContextProvider.getColorStateList(R.color.calendar_color_day_text));
                lunarText.setTextColor(AppContextProvider.getColorStateList(R.color.calendar_color_day_dot));
                dotIcon.setTextColor(isSelected ? hexFgColor : ResourceUtils.getColor(R.color.ui_common_level4_base_color));
            }

            if (isSelected) {
                // The same 36dp radius is used for all eight values, an x and y pair per corner,
                // giving a fully rounded pill or circle behind the selected day.
                float rad = DensityUtils.dpToPx(DingtalkBase.getInstance().getContext(), 36.0f);

                float[] rads = new float[]{rad, rad, rad, rad, rad, rad, rad, rad};
                RoundRectShape rr = new RoundRectShape(rads, null, null);
                ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
                shapeDrawable.getPaint().setColor(hexOrgColor);
                shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
                ViewCompat.setBackground(backgroundView, shapeDrawable);
            } else {
                Drawable todayDrawable = (isToday) ? AppContextProvider.getDrawable(R.drawable.calendar_bg_calendar_item_today) : null;
                ViewCompat.setBackground(backgroundView, todayDrawable);
            }

        } else {
            // Resource id 0 clears the background for days that are neither selected nor today.
            backgroundView.setBackgroundResource(isSelected ? R.drawable.calendar_bg_calendar_item_selected : (isToday ? R.drawable.calendar_bg_calendar_item_today : 0));
        }
    }

    /**
     * No-op hook that receives the day's local-midnight time, for subclasses with extra views.
     */
    protected void bindExtra(long dayStartTimeInMillis) {
    }
}
