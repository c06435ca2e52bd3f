package com.alibaba.android.dingtalkbase.widgets.appcompatdialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/** The app's AppCompat alert dialog. */
public class DDAppCompatAlertDialog extends AlertDialog {

    protected DDAppCompatAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            super(context);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
