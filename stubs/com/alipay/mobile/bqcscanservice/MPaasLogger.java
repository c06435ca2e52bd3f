// Replacement for the scan service's MPaasLogger (outside code): writes to android.util.Log.
package com.alipay.mobile.bqcscanservice;

import android.util.Log;

public final class MPaasLogger {
    private MPaasLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
