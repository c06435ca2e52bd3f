/*
 * Proxy for a native callback of a container creation. Success passes the request and response to
 * native code, failure passes the request and an error model, and the handle is freed at most once
 * by destroy or finalize.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CreateContainerRequest;
import unnamed.CreateContainerResponse;
import unnamed.ErrorModel;

public abstract class CreateContainerCallback {

    static final class CppProxy extends CreateContainerCallback {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // Only the first caller sees false here, so nativeDestroy runs once.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void onSuccessNative(long nativePointer, CreateContainerRequest  req, CreateContainerResponse  res);

        private native void onFailureNative(long nativePointer, CreateContainerRequest  req, ErrorModel  err);
    }
}
