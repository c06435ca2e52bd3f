/*
 * Registers each open document as a label record so several documents can be tracked, and lets a
 * broadcast naming this process's pid stop it. onCreate adds the record and onAttachedToWindow
 * registers the stop receiver. onDestroy starts background cache cleanup, removes the label and
 * unregisters the receiver. Subclasses supply the document type and name.
 */
package cn.norvavio.moffice.plugin.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import cn.norvavio.moffice.plugin.app.PluginActivity;
import cn.norvavio.moffice.plugin.app.cache.CacheCleaner;
import cn.norvavio.moffice.plugin.app.helper.LabelManager;
import cn.norvavio.moffice.plugin.app.helper.LabelRecord;

/**
 * 多文档打开的Activity类
 */

public abstract class MultiDocumentActivity extends PluginActivity {

    private BroadcastReceiver stopReceiver;
    private LabelManager labelHelper;

    /**
     * Kills the current process outright, so nothing after this call runs.
     */
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initLabelHelper() {
        String filePath = documentFile == null ? "" : documentFile.getAbsolutePath();
        labelHelper = new LabelManager(this, filePath);
    }

    /**
     * Built on first use from the current documentFile; the label path is fixed from then on.
     */
    private LabelManager getLabelHelper() {
        if (labelHelper == null) {
            initLabelHelper();
        }
        return labelHelper;
    }


    /**
     * Each call builds a new record describing this document in its original, active state, tied
     * to the current pid and task id.
     */
    final LabelRecord createLabelRecord() {
        LabelRecord record = new LabelRecord();
        record.filePath= getIntent().getStringExtra("FILEPATH");
        record.setName(getDocumentName());
        record.setPid(android.os.Process.myPid());
        record.editMode = LabelRecord.EditMode.ORIGINAL;
        record.tid = getTaskId();
        record.type = getDocumentType();
        record.status = LabelRecord.RecordStatus.ACTIVATE;
        record.needDeleteWhenLogout = false;
        record.isConverting = false;
        return record;
    }

    protected abstract LabelRecord.DocumentType getDocumentType();

    protected abstract String getDocumentName();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window can attach more than once, and this guard keeps a single registration.
        if (stopReceiver != null) {
            return;
        }
        stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int pid = intent.getIntExtra("kill_activity_pid", 0);
                // The record's pid is always this process's own pid, so only a broadcast carrying
                // that pid stops this document; a missing extra reads as 0.
                if (createLabelRecord().getPid() == pid) {
                    // Calls the base finish directly, skipping any subclass override, before
                    // killing the process.
                    MultiDocumentActivity.super.finish();
                    killProcess();
                }
            }
        };
        IntentFilter filter = new IntentFilter("cn.norvavio.moffice.stop");
        // From API 33 the receiver is registered as not exported, so other apps cannot trigger it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DM documents are not added as labels, although onDestroy still asks the helper to remove
        // one.
        if (getDocumentType() != LabelRecord.DocumentType.DM) {
            LabelRecord labelRecord = createLabelRecord();
            getLabelHelper().addLabel(labelRecord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheCleaner.startClear();
        getLabelHelper().removeLabel();
        if (stopReceiver == null) {
            return;
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored here.
        try {
            unregisterReceiver(stopReceiver);
            stopReceiver = null;
        } catch (IllegalArgumentException ex) {
            // receiver was not registered
        }
    }
}
