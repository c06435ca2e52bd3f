/*
 * Wraps the AppCompat AlertDialog.Builder so callers can also choose whether a touch outside
 * cancels the dialog. Most setters forward directly to the wrapped builder. The touch-outside flag
 * is held here and applied in create, which show also uses.
 */
package com.alibaba.dinggov.ui.components;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's alert dialog: an AppCompat AlertDialog whose builder also takes
 * setCanceledOnTouchOutside.
 */
public class MyAlertDialog {
    /**
     * Private: this class only serves as a namespace for Builder.
     */
    private MyAlertDialog() {
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        /**
         * Defaults to true, so a dialog cancels on an outside touch unless
         * setCanceledOnTouchOutside(false) is called.
         */
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = builder.create();
            // Applied to each created dialog, because the wrapped builder has no setting for this.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    
        /**
         * Overload taking a string resource id.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /**
         * Goes through create, so the touch-outside setting also holds for shown dialogs.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
