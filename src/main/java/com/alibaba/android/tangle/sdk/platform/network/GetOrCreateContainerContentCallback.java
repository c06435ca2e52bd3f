/*
 * Proxy for a native callback of a get-or-create content call. The outcome is forwarded as the
 * request plus either a response or an error model. The native handle is freed once, whichever of
 * destroy or finalize runs first.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorModel;
import unnamed.GetOrCreateContainerContentRequest;
import unnamed.GetOrCreateContainerContentResponse;

public abstract class GetOrCreateContainerContentCallback {

    static final class CppProxy extends GetOrCreateContainerContentCallback {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // The first caller flips the flag and frees native memory. Any later caller sees true
            // and returns.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void onSuccessNative(long nativePointer, GetOrCreateContainerContentRequest  req, GetOrCreateContainerContentResponse  res);

        private native void onFailureNative(long nativePointer, GetOrCreateContainerContentRequest  req, ErrorModel  err);
    }
}
