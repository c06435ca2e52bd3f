/*
 * Wraps a native shared counter as a proxy that holds its handle. Reads, increments by a step and
 * listener registration all pass that handle to native methods. destroy or finalize releases the
 * handle at most once.
 */
package com.alibaba.android.tangle.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SharedCounterListener;
import unnamed.SharedHandle;

public abstract class DJSharedCounter {

    static final class CppProxy extends DJSharedCounter {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            boolean isDestroyed = this.destroyed.getAndSet(true);
            // Only the first call sees the flag as false, so the native counter is freed once.
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native SharedHandle getHandleNative(long nativePointer);

        private native String getPayloadNative(long nativePointer);

        private native String getUniqueKeyNative(long nativePointer);

        /**
         * The value is a long, matching the long step taken by incrementNative.
         */
        private native long getValueNative(long nativePointer);

        private native void incrementNative(long nativePointer, long  step);

        private native void addEventListenerNative(long nativePointer, SharedCounterListener  callback);

        private native void removeEventListenerNative(long nativePointer, SharedCounterListener  callback);
    }
}
