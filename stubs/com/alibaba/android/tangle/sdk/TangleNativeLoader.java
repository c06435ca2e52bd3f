// Stand-in loader for the tangle native library (host): loads the native stand-in (stubs/native/djtangle.c)
// when it is on the library path; without it the tangle handles answer UnsatisfiedLinkError.
package com.alibaba.android.tangle.sdk;

public final class TangleNativeLoader {
    private static volatile boolean loaded;

    private TangleNativeLoader() {
    }

    public static synchronized boolean load() {
        if (!loaded) {
            try {
                System.loadLibrary("djtangle");
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
                android.util.Log.w("tangle", "no native tangle library: " + e.getMessage());
            }
        }
        return loaded;
    }
}
