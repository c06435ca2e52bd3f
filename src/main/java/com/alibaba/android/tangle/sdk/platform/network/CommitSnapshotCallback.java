/*
 * Proxy for a native callback of a snapshot commit. It holds the native handle, forwards success
 * with the request and response or failure with the request and an error model, and frees the
 * handle once through destroy or finalize.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CommitSnapshotRequest;
import unnamed.CommitSnapshotResponse;
import unnamed.ErrorModel;

public abstract class CommitSnapshotCallback {

    static final class CppProxy extends CommitSnapshotCallback {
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
         * Both outcomes carry the original request back alongside the result.
         */
        private native void onSuccessNative(long nativePointer, CommitSnapshotRequest  req, CommitSnapshotResponse  res);

        private native void onFailureNative(long nativePointer, CommitSnapshotRequest  req, ErrorModel  err);
    }
}
