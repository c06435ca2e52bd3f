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

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
