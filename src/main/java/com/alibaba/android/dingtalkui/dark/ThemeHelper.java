package com.alibaba.android.dingtalkui.dark;

import android.content.res.Configuration;

import unnamed.AppContextHolder;

/** The app's dark theme: on when the system's night mode is on. */
public class ThemeHelper {
    private static volatile String theme = "light";

    /** The theme the app asks for ("light" or "dark"). */
    public static void setTheme(String name) {
        theme = name;
    }

    public static String getTheme() {
        return theme;
    }

    public static boolean isDarkMode() {
        int mode = AppContextHolder.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
