package unnamed;

import android.view.View;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.android.dingtalk.openapi.calendar.model.CalendarDetails;

/**
 * A menu plugin of a page extension point: whether it is enabled and visible, what it shows, what a
 * click does, and the schedule it works on. The base is enabled and visible and does nothing.
 */
public abstract class BasePlugin {

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public void onClick(View view) {
    }

    public MenuObject getMenuObject() {
        return new MenuObject();
    }

    public void setCalendarDetails(CalendarDetails details) {
    }

    /** Place among the page's plugins (lower first); null when the plugin has no say. */
    public Integer getSort() {
        return null;
    }
}
