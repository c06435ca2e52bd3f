// Replacement for Doraemon's log trace: a named trace whose lines go to android.util.Log and to the app's
// log folder (files/logs/trace.log, the folder "Upload logs" sends).
package com.alibaba.doraemon.impl.trace;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogTrace implements com.alibaba.doraemon.trace.Trace {
    private String pointer;

    public static void init() {
    }

    public void startTrace(String pointer, String point, String... args) {
        this.pointer = pointer;
        print(Log.DEBUG, "[" + pointer + "] start " + point);
    }

    public void info(String... args) {
        print(Log.DEBUG, "[" + pointer + "] " + String.join("", args));
    }

    public void error(String... args) {
        print(Log.ERROR, "[" + pointer + "] " + String.join("", args));
    }

    public void endTrace() {
        print(Log.DEBUG, "[" + pointer + "] end");
    }

    private static void print(int priority, String line) {
        Log.println(priority, "LogTrace", line);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (LogTrace.class) {
            try {
                File dir = new File(unnamed.AppContextHolder.getContext().getFilesDir(), "logs");
                dir.mkdirs();
                try (FileWriter out = new FileWriter(new File(dir, "trace.log"), true)) {
                    out.write(time + (priority == Log.ERROR ? " E " : " D ") + line + "\n");
                }
            } catch (Exception e) {
                // no app folder yet (or it cannot be written): the line stays in logcat only
            }
        }
    }
}
