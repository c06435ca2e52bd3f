/*
 * Exposes a container whose operations run in native code. The static getVersion delegates
 * straight to a native method. The CppProxy subclass holds the native handle and passes it to each
 * instance native method, which cover pause, resume, status, ids, config, shared data lookups,
 * listeners and the member list. Its destroy frees the native object at most once, either when
 * called directly or when finalize runs.
 */
package com.alibaba.android.tangle.sdk;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MemberListChangeListener;
import unnamed.OnExceptionCallback;
import unnamed.StatusChangedListener;

public abstract class DJContainer {
    public static String getVersion() {
        return CppProxy.getVersion();
    }

    static final class CppProxy extends DJContainer {
        public static native String getVersion();

        /**
         * Set to true by the first destroy. getAndSet ensures that concurrent callers, or the
         * finalizer, can reach the native free only once.
         */
        private AtomicBoolean destroyed = new AtomicBoolean(false);

        private long nativePointer;

        private native void nativeDestroy(long nativePointer);

        public void destroy() {
            // getAndSet returns the old value, so only the first caller sees false and calls
            // nativeDestroy. Later calls, including the one from finalize, do nothing.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativePointer);
        }

        /**
         * Calls destroy when the garbage collector reclaims the proxy, so a missed explicit
         * destroy still frees the native object. If destroy already ran, this call is a no-op.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void destroyNative(long nativePointer);

        private native void pauseNative(long nativePointer);

        private native void resumeNative(long nativePointer);

        private native DJTangleStatus getContainerStatusNative(long nativePointer);

        private native String getContainerIdNative(long nativePointer);

        private native String getIdNative(long nativePointer);

        private native void updateConfigNative(long nativePointer, String  config);

        private native void removeConfigNative(long nativePointer);

        private native DJSharedMap getRootNative(long nativePointer);

        private native DJSharedMap getOrCreateSharedMapNative(long nativePointer, String  name);

        private native DJSharedString getOrCreateSharedStringNative(long nativePointer, String  name);

        private native DJSharedCounter getOrCreateSharedCounterNative(long nativePointer, String  name);

        private native void setOnExceptionCallbackNative(long nativePointer, OnExceptionCallback  onExceptionCall);

        private native void addStatusChangedEventListenerNative(long nativePointer, StatusChangedListener  listener);

        private native void removeStatusChangedEventListenerNative(long nativePointer, StatusChangedListener  listener);

        private native void addMemberListChangedListenerNative(long nativePointer, MemberListChangeListener  memberListChangeListener);

        private native void removeMemberListChangedListenerNative(long nativePointer, MemberListChangeListener  memberListChangeListener);

        private native HashMap<String, String> getMemberListNative(long nativePointer);

        private native boolean isEditableNative(long nativePointer);
    }
}
