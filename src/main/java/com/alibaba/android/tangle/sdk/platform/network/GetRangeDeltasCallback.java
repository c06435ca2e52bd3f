/*
 * Proxy for a native callback that receives a range of deltas. Success hands native code the
 * request and response, failure hands it the request and an error model, and the handle is freed
 * once via destroy or finalize.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorModel;
import unnamed.GetRangeDeltasRequest;
import unnamed.GetRangeDeltasResponse;

public abstract class GetRangeDeltasCallback {

    static final class CppProxy extends GetRangeDeltasCallback {
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // Guards against a double free when both destroy and finalize run.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void onSuccessNative(long nativePointer, GetRangeDeltasRequest  req, GetRangeDeltasResponse  res);

        private native void onFailureNative(long nativePointer, GetRangeDeltasRequest  req, ErrorModel  err);
    }
}
