package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewLifecycleUtils {

    /**
     * Static helpers only; the private constructor blocks instances.
     */
    private ViewLifecycleUtils() {}

    /**
     * Stores the lifecycle owner as a tag on the given view.
     *
     * @param view view that holds the tag
     * @param lifecycleOwner to set
     */
    public static void setLifecycleOwner(@NonNull View view, @Nullable LifecycleOwner lifecycleOwner) {
        // A null owner clears the tag.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }
}
