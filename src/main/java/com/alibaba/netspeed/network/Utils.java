/*
 * Holds two process-wide strings set from outside, and gives the diagnosis code a per-app folder
 * plus JSON read and write helpers. getStoragePath returns a "netspeed" folder under the app's
 * files directory, making it on first use. storeJsonObject and readJsonObject write and read one
 * whole JSON object as UTF-8 text, and pass any error message to Log.e instead of throwing it.
 */
package com.alibaba.netspeed.network;

import android.app.Application;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.AppContextHolder;

/** The diagnosis engine's app key, device id, and its stored JSON files. */
public final class Utils {
    private static String appKey;
    private static String deviceId;

    private Utils() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static Application getApplication() {
        // AppContextHolder must already hold a context; TaurusApplication.onCreate calls its init
        // first.
        return (Application) AppContextHolder.getContext().getApplicationContext();
    }

    public static String getStoragePath() {
        File dir = new File(getApplication().getFilesDir(), "netspeed");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void storeJsonObject(JSONObject jsonObject, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("DiagUtils", "storeJsonObject: " + e.getMessage());
        }
    }

    public static JSONObject readJsonObject(String path) {
        File file = new File(path);
        // A missing file and an unreadable or unparsable one both give null, so callers cannot
        // tell them apart.
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file's length and only the bytes this one read returns
            // are parsed; Math.max turns a -1 end-of-stream result into an empty string, which
            // JSONObject rejects, so that case also ends in null.
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            return new JSONObject(new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("DiagUtils", "readJsonObject: " + e.getMessage());
            return null;
        }
    }
}
