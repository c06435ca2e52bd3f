/*
 * Makes a set of views behave as a single-choice group. Each added view's tag holds its position,
 * which maps to the value at the same index in values. A click selects that view, deselects every
 * other one, and reports the matching value with the group key to the select listener, while
 * selectValue selects silently. When deselection is allowed, clicking the selected view clears all
 * selection and calls the deselect listener instead.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceGroup {

    private List<View> itemViews = new ArrayList<>();
    /**
     * One handler is shared by every view and depends on the Integer tag that addView sets.
     */
    private View.OnClickListener clickListener = new ClickHandler();
    private String key;
    private Object[] values;
    /**
     * Off by default, so clicking a selected view selects it again and notifies the select
     * listener again.
     */
    private boolean allowDeselect = false;

    private OnSelectListener selectListener;
    private OnDeselectListener deselectListener;

    public SingleChoiceGroup(@NonNull String key, @NonNull Object[] values) {
        this.key = key;
        this.values = values;
    }

    public void addView(View view) {
        if (view != null) {
            view.setOnClickListener(clickListener);
            // The tag is the list size before adding: the first view gets 0 and the second gets 1.
            // Views beyond values.length still get selected but report no value.
            view.setTag(itemViews.size());
            itemViews.add(view);
        }
    }

    public void selectValue(Object selectedValue) {
        if (selectedValue != null) {
            // Notify is false, so no listener runs. A value not found in values gives -1, which
            // clears every view.
            updateSelection(indexOf(selectedValue), false);
        }
    }

    public void setAllowDeselect(boolean allow) {
        this.allowDeselect = allow;
    }

    private void updateSelection(int selectedIndex, boolean notify) {
        for (int i = 0; i < itemViews.size(); ++i) {
            View view = itemViews.get(i);
            view.setSelected(selectedIndex == i);
        }
        if (notify && selectListener != null && values != null && selectedIndex >= 0 && selectedIndex < values.length) {
            selectListener.onSelect(key, values[selectedIndex]);
        }
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setDeselectListener(OnDeselectListener listener) {
        this.deselectListener = listener;
    }

    private int indexOf(Object value) {
        if (value != null && values != null) {
            for (int i = 0; i < values.length; i++) {
                // Matches with equals and returns the first equal entry, so Integer 1 does not
                // match Long 1.
                if (value.equals(values[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public interface OnSelectListener {
        void onSelect(String key, Object selectedValue);
    }

    public interface OnDeselectListener {
        void onDeselect(String key, Object deselectValue);
    }

    class ClickHandler implements View.OnClickListener {
        private ClickHandler() {
        }

        @Override
        public void onClick(View view) {
            Object indexObject = view.getTag();
            if (indexObject instanceof Integer) {
                int index = (int) indexObject;
                // clicking an already selected item clears the selection when allowed
                if (allowDeselect && view.isSelected()) {
                    if (deselectListener != null) {
                        Object deselectValue = null;
                        if (values != null && index >= 0 && index < values.length) {
                            deselectValue = values[index];
                        }
                        deselectListener.onDeselect(key, deselectValue);
                    }
                    // -1 makes updateSelection clear every view and skip the select listener.
                    index = -1;
                }
                updateSelection(index, true);
            }
        }
    }

}
