/*
 * Deprecated menu-entry contract for a toggleable item. Subclasses supply the checked state and a
 * required title, plus optional toggle and click listeners, either of which may be null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

@Deprecated
public abstract class CheckableItem implements MenuEntry {
    /**
     * 是否开启
     * @return true: 开启
     */
    public abstract boolean isChecked();

    /**
     * 标题
     * @return 标题
     */
    @NonNull
    public abstract String getTitle();

    /**
     * 开关切换监听器
     * @return 开关切换监听器
     */
    @Nullable
    public abstract CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener();

    /**
     * 点击事件监听器
     * @return 点击事件监听器
     */
    @Nullable
    public abstract View.OnClickListener getOnClickListener();
}
