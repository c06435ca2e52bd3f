package unnamed;

import android.view.View;

import java.util.Date;

/** Receives the date a date picker confirmed, and the picker's view. */
public interface DateSelectListener {
    void onDateSelected(Date date, View v);
}
