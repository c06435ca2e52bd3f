/*
 * Routes received sync messages into native code through two static native entry points: one for
 * normal messages and one for the toolong2 variant. Each entry point is given its data and a
 * handler. The proxy otherwise only manages its own native handle, which destroy or finalize frees
 * once.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ReceiveMessageHandler;
import unnamed.ReceiveMessageData;
import unnamed.ReceiveMessageToolong2Handler;
import unnamed.ReceiveMessageToolong2Data;

public abstract class SyncHandler {

    static final class CppProxy extends SyncHandler {
        /**
         * Static, so delivering a message needs no proxy instance.
         */
        public static native void onReceiveMessage(ReceiveMessageData msgData, ReceiveMessageHandler handler);

        public static native void onReceiveMessageToolong2(ReceiveMessageToolong2Data toolong2Data, ReceiveMessageToolong2Handler handler);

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
    }
}
