/*
 * Proxy for a native callback that receives container content. On success it forwards the request
 * and response, on failure the request and an error model. Its native handle is released once,
 * guarded by an atomic flag, through destroy or finalize.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorModel;
import unnamed.GetContainerContentRequest;
import unnamed.GetContainerContentResponse;

public abstract class GetContainerContentCallback {

    static final class CppProxy extends GetContainerContentCallback {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        /**
         * Falls back to destroy at collection time. This is harmless after an explicit destroy.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void onSuccessNative(long nativePointer, GetContainerContentRequest  req, GetContainerContentResponse  res);

        private native void onFailureNative(long nativePointer, GetContainerContentRequest  req, ErrorModel  err);
    }
}
