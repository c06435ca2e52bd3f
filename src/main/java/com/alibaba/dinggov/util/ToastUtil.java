/*
 * Shows toasts, and skips them when the context is null or the text is null or empty. showToast
 * and a both lead to the short two-argument show.
 */
package com.alibaba.dinggov.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts of the app. */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void a(Context context, String text) {
        show(context, text);
    }

    /** A toast placed with gravity and offsets; duration 0 is short, else long. */
    public static void show(Context context, String text, int gravity, int xOffset, int yOffset, int duration) {
        if (context == null || TextUtils.isEmpty(text)) return;
        // Since Toast.LENGTH_SHORT is 0 and Toast.LENGTH_LONG is 1, passing those constants works
        // as expected; any other non-zero value, such as 3000, also gives long.
        Toast toast = Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
