/*
 * Proxy for a native callback fired when the latest container content arrives. It passes either
 * the request with its response or the request with an error model to native code. destroy and
 * finalize share one atomic flag, so the handle is freed only once.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorModel;
import unnamed.GetLatestContainerContentRequest;
import unnamed.GetLatestContainerContentResponse;

public abstract class GetLatestContainerContentCallback {

    static final class CppProxy extends GetLatestContainerContentCallback {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // getAndSet returns the old flag, so repeated destroy calls skip the native free.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void onSuccessNative(long nativePointer, GetLatestContainerContentRequest  req, GetLatestContainerContentResponse  res);

        private native void onFailureNative(long nativePointer, GetLatestContainerContentRequest  req, ErrorModel  err);
    }
}
