/*
 * Base for a day cell holder that inflates its own layout and attaches itself to the inflated view
 * as the tag. Renderers later read that tag back to reuse the holder for a recycled view.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

public abstract class BaseDayViewHolder {
    /**
     * Computed once per holder from the default locale at construction, so a locale change only
     * affects holders created afterwards.
     */
    protected boolean isChinese = "zh".equals(Locale.getDefault().getLanguage());
    protected final Activity activity;
    protected final View view;
    protected final DayClickListener listener;

    BaseDayViewHolder(Activity activity, ViewGroup parent, DayClickListener listener) {
        this.activity = activity;
        // Calls the abstract getLayoutResId from the constructor, before subclass fields are
        // initialized, so implementations must return a constant that does not depend on subclass
        // state.
        view = LayoutInflater.from(this.activity).inflate(getLayoutResId(), parent, false);
        // Storing the holder as the tag lets renderers recover it from a recycled convertView
        // without looking up child views again.
        view.setTag(this);
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    protected abstract int getLayoutResId();

    public interface DayClickListener {
        boolean onDayClick(long dayStartTime);
    }
}
