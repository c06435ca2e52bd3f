/*
 * Wraps a native shared map with string keys and DataUnit values. The proxy holds the native
 * handle, and each read, write, listener call and clear passes that handle to native code. destroy
 * frees the handle once, guarded by an atomic flag, and finalize calls destroy as a fallback.
 */
package com.alibaba.android.tangle.sdk;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DataUnit;
import unnamed.SharedHandle;
import unnamed.SharedMapListener;

/**
 * 共享的Map
 */
public abstract class DJSharedMap {

    static final class CppProxy extends DJSharedMap {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // getAndSet returns the prior value, so a second destroy or a later finalize skips the
            // native free.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        /**
         * Runs destroy at collection time, so a map that was never released explicitly is still
         * freed.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native SharedHandle getHandleNative(long nativePointer);

        private native String getFirstLevelPayloadNative(long nativePointer);

        private native String getUniqueKeyNative(long nativePointer);

        private native ArrayList<String> keysNative(long nativePointer);

        private native DataUnit getNative(long nativePointer, String  key);

        private native void putNative(long nativePointer, String  key, DataUnit  value);

        private native void removeNative(long nativePointer, String  key);

        private native void clearNative(long nativePointer);

        private native void addEventListenerNative(long nativePointer, SharedMapListener  listener);

        private native void removeEventListenerNative(long nativePointer, SharedMapListener  listener);

        private native void clearAllListenersNative(long nativePointer);

        private native boolean isEmptyNative(long nativePointer);
    }
}
