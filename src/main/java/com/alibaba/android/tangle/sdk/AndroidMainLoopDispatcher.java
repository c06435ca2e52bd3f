/*
 * Keeps a Handler bound to the main looper next to a native method that takes a raw callback
 * pointer.
 */
package com.alibaba.android.tangle.sdk;

import android.os.Handler;
import android.os.Looper;

@DoNotStrip
public class AndroidMainLoopDispatcher  {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @DoNotStrip
    private static native void call(long callbackPointer);

}
