/*
 * Static log front: d, i and e go to android.util.Log, while report forwards to the one Logger set
 * by register, or is dropped when none is set.
 */
package com.alibaba.netspeed.network;

/** The diagnosis engine's log, and the report channel to the registered {@link Logger}. */
public final class Log {
    /**
     * Volatile so a Logger registered on one thread is seen by probes on others.
     */
    private static volatile Logger logger;

    private Log() {
    }

    public static void register(Logger l) {
        logger = l;
    }

    public static void report(Object context, String msg) {
        // Read once into a local so a concurrent register(null) cannot null it between check and
        // call.
        Logger l = logger;
        if (l != null) {
            l.report(context, msg);
        }
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
