package cn.norvavio.moffice.plugin.app.helper;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Keeps the labels of the open documents; each document page adds its label and removes it on exit. */
public class LabelManager {
    private static final List<LabelRecord> LABELS = new ArrayList<>();

    private final Activity activity;
    private final String filePath;

    public LabelManager(Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    public static List<LabelRecord> getLabels() {
        synchronized (LABELS) {
            return new ArrayList<>(LABELS);
        }
    }

    /** Adds the record, replacing an earlier label of the same file. */
    public void addLabel(LabelRecord record) {
        synchronized (LABELS) {
            removeByPath(record.filePath);
            LABELS.add(record);
        }
    }

    /** Removes this page's file label. */
    public void removeLabel() {
        synchronized (LABELS) {
            removeByPath(filePath);
        }
    }

    private void removeByPath(String path) {
        for (int i = LABELS.size() - 1; i >= 0; i--) {
            String labelPath = LABELS.get(i).filePath;
            if (TextUtils.equals(labelPath, path)
                    || (labelPath != null && path != null && new java.io.File(labelPath).getAbsolutePath().equals(path))) {
                LABELS.remove(i);
            }
        }
    }
}
