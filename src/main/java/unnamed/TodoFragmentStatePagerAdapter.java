/*
 * ViewPager adapter with a single page, which holds either the new schedule screen or the calendar
 * screen depending on configuration. It tracks the fragments it has instantiated by position. It
 * saves no state, and it asks the pager to rebuild its page whenever the data set changes.
 */
package unnamed;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.alibaba.taurus.todo.kit.fragment.EmptyFragment;
import com.alibaba.taurus.todo.kit.fragment.NewScheduleFragment;
import com.alibaba.taurus.todo.kit.fragment.TodoCalendarFragment;

public class TodoFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only fragments that are
     * currently attached.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    public TodoFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (TodoUtils.getBooleanConfig("new_schedule_open", true)) {
                return new NewScheduleFragment();
            }
            return new TodoCalendarFragment();
        } else {
            return new EmptyFragment();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, f);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null, so no fragment state is kept across a save and restore, and pages are rebuilt
     * from getItem.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * A NullPointerException from the base restore is caught and logged rather than allowed to
     * crash.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            ErrorLogger.logError("TodoFragmentStatePager", e.getMessage());
        }
    }

    /**
     * Only position 0 is ever shown.
     */
    @Override
    public int getCount() {
        return 1;
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create the page on each notifyDataSetChanged,
     * which rereads the schedule config in getItem.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
