/*
 * Abstract action meant to run on the main thread: subclasses supply execute, and isActive reports
 * the private active flag.
 */
package unnamed;

import android.support.annotation.MainThread;

public abstract class ActionGuard {

    private boolean active;

    @MainThread
    public abstract void execute();

    @MainThread
    public final boolean isActive() {
        return active;
    }



}
