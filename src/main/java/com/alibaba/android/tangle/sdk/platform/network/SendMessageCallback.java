/*
 * Proxy for a native callback of a message send. It forwards the request with either the response
 * or an error model, and frees its native handle at most once through destroy or finalize.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorModel;
import unnamed.SendMessageRequest;
import unnamed.SendMessageResponse;

public abstract class SendMessageCallback {

    static final class CppProxy extends SendMessageCallback {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // Only the first caller reads false, so nativeDestroy is called once.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void onSuccessNative(long nativePointer, SendMessageRequest  req, SendMessageResponse  res);

        private native void onFailureNative(long nativePointer, SendMessageRequest  req, ErrorModel  err);
    }
}
