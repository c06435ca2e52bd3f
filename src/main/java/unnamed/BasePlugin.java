package unnamed;

import android.view.View;

/** Base of the menu plugins of detail pages: enabled and visible unless a plugin says otherwise. */
public abstract class BasePlugin {
    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public void onClick(View view) {
    }
}
