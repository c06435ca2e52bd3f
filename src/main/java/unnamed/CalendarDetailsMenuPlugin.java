/*
 * Calendar details menu plugin registered as "calendar_details_menu" that reports itself disabled
 * and hidden, ignores clicks and the details it is given, and returns a new empty MenuObject.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.android.dingtalk.openapi.calendar.model.CalendarDetails;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@RegisterPlugin("calendar_details_menu")
public class CalendarDetailsMenuPlugin extends BasePlugin {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public MenuObject getMenuObject() {
        return new MenuObject();
    }

    @Override
    public void setCalendarDetails(CalendarDetails details) {

    }
}
