package unnamed;

import android.content.Context;

/** Holds the last state of something the app watches. */
public abstract class StateTracker<S> {
    protected final Context appContext;
    private S state;

    public StateTracker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public S getState() {
        return state;
    }

    protected void setState(S state) {
        this.state = state;
    }
}
