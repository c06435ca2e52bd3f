/*
 * Deprecated menu-entry contract for a clickable item: a required title, an enabled flag and an
 * optional click listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@Deprecated
public abstract class ClickableItem implements MenuEntry {
    /**
     * 标题
     * @return 标题
     */
    @NonNull
    public abstract String getTitle();

    /**
     * 是否可点击
     * @return 是否可点击
     */
    public abstract boolean isEnabled();

    /**
     * 点击事件监听
     * @return 点击事件监听器
     */
    @Nullable
    public abstract View.OnClickListener getOnClickListener();
}
