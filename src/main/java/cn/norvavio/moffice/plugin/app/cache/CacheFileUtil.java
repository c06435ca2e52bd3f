package cn.norvavio.moffice.plugin.app.cache;

import java.io.File;
import java.io.FileFilter;

/**
 * File helpers for clearing the plugin's cache folders.
 */
public final class CacheFileUtil {

    public static void deleteFolder(String path) {
        removeDirectory(new File(path));
    }

    /**
     * Deletes the accepted entries of folder (folders with their content), keeping the folder.
     */
    public static void clearFolder(File folder, FileFilter filter) {
        File[] files = folder.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            removeDirectory(file);
        }
    }

    public static void removeDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                removeDirectory(child);
            }
        }
        file.delete();
    }
}
