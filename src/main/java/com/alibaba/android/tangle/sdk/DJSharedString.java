/*
 * Wraps a native shared string. The proxy holds the native handle and passes it to each native
 * getter, setter and listener method. Release happens once through destroy, which finalize also
 * calls when the proxy is collected.
 */
package com.alibaba.android.tangle.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SharedHandle;
import unnamed.SharedStringListener;

public abstract class DJSharedString {

    static final class CppProxy extends DJSharedString {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Handle passed as the first argument to every instance native method here.
         */
        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // The atomic getAndSet lets only one caller, whether explicit or from finalize, reach
            // nativeDestroy.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native SharedHandle getHandleNative(long nativePointer);

        private native String getPayloadNative(long nativePointer);

        private native String getUniqueKeyNative(long nativePointer);

        private native String getValueNative(long nativePointer);

        private native void setValueNative(long nativePointer, String  value);

        private native void addEventListenerNative(long nativePointer, SharedStringListener  listener);

        private native void removeEventListenerNative(long nativePointer, SharedStringListener  listener);

        private native void clearAllListenersNative(long nativePointer);
    }
}
