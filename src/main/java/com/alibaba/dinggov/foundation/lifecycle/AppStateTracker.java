/*
 * Counts started activities to decide whether the app is in the foreground, and passes each
 * lifecycle event on to registered callbacks. The Application registers the single instance
 * through init; the platform then drives the on* methods on the main thread. The started count is
 * shared state: its rise from zero sends the foreground signal, and its fall to zero sends the
 * background signal. onActivityResumed records the top activity for getTopActivityRef.
 */
package com.alibaba.dinggov.foundation.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: tells listeners when the app comes to the foreground (its first
 * activity starts) and goes to the background (its last one stops), and keeps the top activity.
 */
public final class AppStateTracker implements Application.ActivityLifecycleCallbacks {

    /** Told of foreground / background changes. */
    public abstract static class AppStateListener {
        /**
         * Dispatch entry for the foreground signal; it forwards to onForeground, so subclasses can
         * override either one. An override of this method that skips super never reaches
         * onForeground.
         */
        public void onAppForeground() {
            onForeground();
        }

        /**
         * Dispatch entry for the background signal; it forwards to onBackground in the same way.
         */
        public void onAppBackground() {
            onBackground();
        }

        public void onForeground() {
        }

        public void onBackground() {
        }
    }

    /** Told of each activity's stop. */
    public abstract static class ActivityCallback {
        public void onActivityStopped(Activity activity) {
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** {@link #getAppState()}: an activity of the app is started. */
    public static final int STATE_FOREGROUND = 1;
    /** {@link #getAppState()}: no activity of the app is started. */
    public static final int STATE_BACKGROUND = 2;

    /**
     * Built eagerly when the class loads; only init attaches it to the Application.
     */
    private static final AppStateTracker INSTANCE = new AppStateTracker();

    /**
     * Copy-on-write lists, so a listener may add or remove listeners while a dispatch loop runs;
     * the loop sees the list as it was when it began.
     */
    private final CopyOnWriteArrayList<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ActivityCallback> activityCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Number of activities started but not yet stopped. It is kept at zero or above by the guard
     * in onActivityStopped.
     */
    private int startedCount;
    /**
     * Weak, so holding the top activity never keeps a destroyed activity in memory; get() can
     * return null.
     */
    private WeakReference<Activity> topActivityRef = new WeakReference<>(null);

    private AppStateTracker() {
    }

    public static AppStateTracker getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application, before anything adds a listener. */
    public void init(Application application) {
        // Clears every listener and callback already added, which is why init must run before
        // anything subscribes.
        listeners.clear();
        activityCallbacks.clear();
        startedCount = 0;
        topActivityRef = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * addIfAbsent keeps a listener from being called twice if it is added twice.
     */
    public void addListener(AppStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public void addAppStateListener(AppStateListener listener) {
        addListener(listener);
    }

    public void addActivityCallback(ActivityCallback callback) {
        activityCallbacks.addIfAbsent(callback);
    }

    public void removeActivityCallback(ActivityCallback callback) {
        activityCallbacks.remove(callback);
    }

    /**
     * Foreground whenever at least one activity is started, e.g. count 2 gives STATE_FOREGROUND
     * and count 0 gives STATE_BACKGROUND.
     */
    public int getAppState() {
        return startedCount > 0 ? STATE_FOREGROUND : STATE_BACKGROUND;
    }

    public WeakReference<Activity> getTopActivityRef() {
        return topActivityRef;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the 0→1 step notifies. When screen A
        // opens screen B, B starts (1→2) before A stops (2→1), so moving between screens never
        // sends a background signal.
        if (startedCount++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Updated only on resume; pausing or destroying an activity does not clear it.
        topActivityRef = new WeakReference<>(activity);
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Callbacks hear the stop before any background signal goes out.
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityStopped(activity);
        }
        // The count > 0 check stops the count going negative when a stop arrives without a
        // matching start, for example for an activity started before init. Only the 1→0 step
        // notifies.
        if (startedCount > 0 && --startedCount == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityDestroyed(activity);
        }
    }
}
