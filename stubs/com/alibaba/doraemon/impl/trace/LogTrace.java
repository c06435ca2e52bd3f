// Replacement for Doraemon's log trace: a named trace whose lines go to android.util.Log.
package com.alibaba.doraemon.impl.trace;

import android.util.Log;

public class LogTrace implements com.alibaba.doraemon.trace.Trace {
    private String pointer;

    public static void init() {
    }

    public void startTrace(String pointer, String point, String... args) {
        this.pointer = pointer;
        Log.d("LogTrace", "[" + pointer + "] start " + point);
    }

    public void info(String... args) {
        Log.d("LogTrace", "[" + pointer + "] " + String.join("", args));
    }

    public void error(String... args) {
        Log.e("LogTrace", "[" + pointer + "] " + String.join("", args));
    }

    public void endTrace() {
        Log.d("LogTrace", "[" + pointer + "] end");
    }
}
