/*
 * Static entry point that hands out a container loader from native code, with a native hook to
 * install a platform provider. The proxy itself only manages the release of its own handle.
 */
package com.alibaba.android.tangle.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PlatformProvider;

/**
 * 工厂类，生成container loader
 */
public abstract class DJTangleFactory {

    /**
     * Delegates to the static native getContainerLoader, so no factory instance is needed.
     */
    public static DJContainerLoader getContainerLoader() {
        return CppProxy.getContainerLoader();
    }
    
    static final class CppProxy extends DJTangleFactory {
        public static native void initPlatformProvider(PlatformProvider provider);

        public static native DJContainerLoader getContainerLoader();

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
