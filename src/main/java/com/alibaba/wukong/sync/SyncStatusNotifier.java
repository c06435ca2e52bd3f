/*
 * Fans sync status events out to registered WKSyncStatusListener objects through a lazily created
 * singleton. SyncService calls onSyncReceive when a SYNC push arrives. It calls the public
 * onSyncProcessed to hook an ack listener, which notifies listeners once the ack succeeds or
 * fails, carrying the tooLong2 flag. In debug running mode, a receive callback that takes longer
 * than 500 ms throws.
 */
package com.alibaba.wukong.sync;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.auth.SyncPushModel;
import com.alibaba.wukong.auth.SyncAckCallback;
import com.alibaba.wukong.auth.SyncPushModelUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ImTraceLogger;

public class SyncStatusNotifier {

    /**
     * Limit in milliseconds for one onSyncReceive callback, checked only in debug running mode.
     */
    private static final long MAX_DURATION = 500L;

    /**
     * Copy-on-write, so listeners may register or unregister while a notification loop runs over
     * its snapshot.
     */
    private final List<WKSyncStatusListener> mListeners = new CopyOnWriteArrayList<>();

    private static volatile SyncStatusNotifier sInstance;
    private SyncStatusNotifier() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static SyncStatusNotifier getInstance() {
        if (null == sInstance) {
            synchronized (SyncStatusNotifier.class) {
                if (null == sInstance) {
                    sInstance = new SyncStatusNotifier();
                }
            }
        }

        return sInstance;
    }

    /**
     * Null is ignored and duplicates are skipped, so each listener gets one call per event.
     */
    public void registerListener(WKSyncStatusListener listener){
        if (null != listener) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void unregisterListener(WKSyncStatusListener listener) {
        if (null != listener) {
           mListeners.remove(listener);
        }
    }

    void onSyncReceive(@Nullable SyncPushModel model) {
        if (model == null) {
            return;
        }

        int syncType = SyncPushModelUtil.getSyncType(model);
        // Only sync types 0 and 2 reach listeners; any other value returns early.
        if (syncType != 0 && syncType != 2) {
            return;
        }

        // Skips building the SyncPushObject when nobody is listening.
        if (mListeners.isEmpty()) {
            return;
        }

        SyncPushObject object = SyncPushObject.fromModel(model);
        for (WKSyncStatusListener listener : mListeners) {
            // Callback time should be controlled within a certain range, 500ms and Debug are forced
            long start = SystemClock.elapsedRealtime();

            // Each listener's exception is logged so the remaining listeners still run.
            try {
                listener.onSyncReceive(object);
            } catch (Throwable e) {
                ImTraceLogger.trace(null, "onSyncReceive exception" + e.getMessage(), "base");
            }

            // The timing check sits outside the try, so its RuntimeException escapes the loop and
            // skips the remaining listeners. For example, a callback taking 600 ms exceeds the 500
            // ms limit.
            if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
                long cost = SystemClock.elapsedRealtime() - start;
                if (cost > MAX_DURATION) {
                    throw new RuntimeException("Forbidden to perform time-consuming operations in this callback");
                }
            }
        }
    }

    /**
     * Defers notification until the ack completes, with success and failure both notifying with
     * the same model and flag. A null ackCallback means nothing is registered.
     */
    public void onSyncProcessed(@Nullable SyncAckCallback ackCallback, @Nullable final SyncPushModel model,
                                final boolean isTooLong2) {

        if (ackCallback == null) {
            return;
        }

        ackCallback.addAckListener(new SyncAckCallback.AckListener() {
            @Override
            public void onAfterAckSuccess() {
                onSyncProcessed(model, isTooLong2);
            }

            @Override
            public void onAfterAckFailed() {
                onSyncProcessed(model, isTooLong2);
            }
        });
    }

    private void onSyncProcessed(@Nullable SyncPushModel model, boolean isTooLong2) {

        if (mListeners.isEmpty()) {
            return;
        }

        SyncPushObject object = SyncPushObject.fromModel(model);
        // The flag is set on a fresh object each time, so listeners get the value passed for this
        // ack.
        object.isTooLong2 = isTooLong2;
        for (WKSyncStatusListener listener : mListeners) {
            try {
                listener.onSyncProcessed(object);
            } catch (Throwable e) {
                ImTraceLogger.trace(null, "onSyncProcessed exception" + e.getMessage(), "base");
            }
        }
    }
}
