/*
 * Provides a default, mostly empty implementation of CalendarItem so concrete calendar entries
 * override only what they need. String getters return an empty string or null, numeric getters
 * return zero, boolean flags return false, and the privilege defaults to NO_PERMISSION. The few
 * computed members derive display colors and transparency from getIndicatorColor, getColor and
 * getRealEndTimeMillis, so overriding those three changes every derived value. The selected flag
 * is the only mutable state, set through setSelected.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.ding.calaner.enumeration.CalendarSharePrivilege;
import com.alibaba.wukong.Callback;

public abstract class AbstractCalendarItem implements CalendarItem {
    @NonNull
    public static final String ID_SPLIT_CHAR = "_";
    protected int mDay;
    /**
     * Per-instance selection state, toggled by setSelected and read by isSelected; it starts
     * unselected.
     */
    private boolean mIsSelected = false;
    protected boolean mIsFirstItem = false;
    protected boolean mIsLastItem = false;

    /**
     * Items whose real end time has passed are drawn at alpha 102 of 255 (about 40%), the integer
     * form of getAlphaFloat; since getRealEndTimeMillis defaults to 0, any subclass that does not
     * override it is always dimmed.
     */
    public int getAlphaInt() {
        return ActivityUtils.currentTimeMillis() >= this.getRealEndTimeMillis()? 102 : 255;
    }

    public float getAlphaFloat() {
        return ActivityUtils.currentTimeMillis() >= this.getRealEndTimeMillis() ? 0.4f : 1.0f;
    }

    public int getBodyBgDrawable() {
        return 0;
    }

    public int getBodyColor() {
        return 0;
    }

    /**
     * Dark mode keeps the raw indicator color, light mode first passes it through
     * ColorHelper.adjustColor, and both then take the alpha from getCardStyleTitleAlphaInt.
     */
    public int getCardStyleTitleColor() {
        if (ThemeHelper.isDarkMode()) {
            return ColorUtils.setAlphaComponent(this.getIndicatorColor(), getCardStyleTitleAlphaInt());
        }
        return ColorUtils.setAlphaComponent(ColorHelper.adjustColor(this.getIndicatorColor()), getCardStyleTitleAlphaInt());
    }

    public int getCardStyleTitleAlphaInt() {
        // Finished items get alpha 127, roughly half, on card titles; others stay fully opaque at
        // 255.
        return ActivityUtils.currentTimeMillis() >= this.getRealEndTimeMillis() ?  127 : 255;
    }

    public int getCardStyleSelectedTitleColor() {
        return AppContextProvider.getColor(R.color.ui_common_white1_color);
    }

    public int getCardStyleBodyColor() {
        // Alpha 31 of 255 (about 12%) turns the item color into a faint card background tint.
        return ColorUtils.setAlphaComponent(this.getColor(), 31);
    }

    @Override
    public String getBizId() {
        return null;
    }

    @Override
    @NonNull
    public String getCalendarId() {
        return "";
    }

    @Override
    public int getColor() {
        // Delegates to getIndicatorColor, so overriding that one method also changes getColor and
        // the card body tint.
        return this.getIndicatorColor();
    }

    public int getDescColor() {
        return 0;
    }

    public int getDescSelectedColor() {
        return 0;
    }

    @NonNull
    public String getEventId() {
        return "";
    }

    public int getIndicatorColor() {
        return 0;
    }

    @NonNull
    public String getEventSubject() {
        return "";
    }

    public int getEventIconResId() {
        return R.string.icon_calendar;
    }

    @NonNull
    public String getEventTime(boolean showHour) {
        return "";
    }

    @Override
    @NonNull
    public String getFolderId() {
        return "";
    }

    @Override
    @NonNull
    public String getFolderName() {
        return "";
    }

    @Override
    @NonNull
    public String getLocation() {
        return "";
    }

    @Override
    @NonNull
    public String getMeetingRoom() {
        return "";
    }

    @Override
    public long getOwnerId() {
        return 0L;
    }

    @Override
    public long getRealEndTimeMillis() {
        return 0L;
    }

    @Override
    public long getRealStartTimeMillis() {
        return 0L;
    }

    @Override
    public long getShowEndTimeMillis() {
        return 0L;
    }

    @Override
    public long getShowStartTimeMillis() {
        return 0L;
    }

    @Override
    @NonNull
    public String getSortedString() {
        return "";
    }

    @Override
    public long getSortedTime() {
        return 0L;
    }

    @Override
    @NonNull
    public CalendarSharePrivilege getPrivilege() {
        // Without an override an item grants no sharing privilege.
        return CalendarSharePrivilege.NO_PERMISSION;
    }

    @Override
    public String getSubject() {
        return null;
    }

    public int getTitleColor() {
        return 0;
    }

    public int getTitleSelectedColor() {
        return 0;
    }

    @NonNull
    public String getUniqueId() {
        return "";
    }

    @Override
    public boolean isAllDay() {
        return false;
    }

    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isCalendar() {
        return false;
    }

    @Override
    public boolean isCrossDay() {
        return false;
    }

    @Override
    public boolean isMeeting() {
        return false;
    }

    @Override
    public boolean isSelfToSelf() {
        return false;
    }

    @Override
    public boolean isShareCalendar() {
        return false;
    }

    public boolean isUnknownType() {
        return false;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean isTaskOrTbTask() {
        return false;
    }

    public boolean isRejected() {
        return false;
    }

    /**
     * A new delegate is built on every call, and both of its handlers do nothing.
     */
    @Override
    public CalendarItem.DayEventDelegate getDayEventDelegate() {
        return new CalendarItem.DayEventDelegate() {
            @Override
            public void onEventClick(Activity context) {
            }

            @Override
            public void onEventTimeChanged(Activity context, long startTime, long endTime, boolean processEnd, Callback<Void> callback) {

            }
        };
    }

    @Override
    public boolean canModifyStartAndEndTimeConcurrently() {
        return false;
    }

    @Override
    public boolean canModifyStartOrEndTimeIndividually() {
        return false;
    }

    public boolean isShowOperationAction() {
        return false;
    }

    public boolean canShareCalendarEnterDetail() {
        // Unlike the other flags here this defaults to true, so shared calendars allow entering
        // details unless a subclass says otherwise.
        return true;
    }

    public boolean isShowCardStyleBorder() {
        return false;
    }

    @Override
    public boolean shouldShowStrikeThrough() {
        return false;
    }
}
