/*
 * Wraps a native container loader. The proxy holds the native handle and frees it once through
 * destroy or finalize, and loading is a native call that reports through a callback.
 */
package com.alibaba.android.tangle.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ContainerLoadCallback;

public abstract class DJContainerLoader {

    static final class CppProxy extends DJContainerLoader {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        /**
         * Returns nothing, so the result reaches the caller only through callback.
         */
        private native void getContainerNative(long nativePointer, String  id, String  encoded, String  token, ContainerLoadCallback  callback);
    }
}
