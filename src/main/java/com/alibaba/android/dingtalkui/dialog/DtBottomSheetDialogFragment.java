/*
 * Shows a plain list dialog whose rows and callbacks all live in a Builder. The caller fills the
 * Builder, and show() creates the fragment and hands it the Builder. onCreateDialog turns each
 * item into one line, and a tap goes to the Builder's click listener with the tapped row's index.
 * Cancelling runs the Builder's cancel listener after the fragment's own handling.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.ArrayList;
import java.util.List;

/** A bottom action sheet: a list of rows (title, description), one tap picks a row. */
public class DtBottomSheetDialogFragment extends DialogFragment {
    public static final String TAG = "DtBottomSheetDialogFragment";

    /**
     * Set only by Builder.show, just before the fragment is shown. It is not part of the
     * fragment's saved state.
     */
    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet restored after its page was recreated has lost its rows and listeners (they
        // belonged to the old page), so it goes instead of showing empty.
        if (builder == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<CharSequence> titles = new ArrayList<>();
        if (builder != null) {
            for (Object item : builder.items) {
                if (item instanceof DtActionSheetItemBuilder) {
                    DtActionSheetItemBuilder row = (DtActionSheetItemBuilder) item;
                    // A row with title "Copy" and description "Copy text" shows as "Copy\nCopy
                    // text". Without a description it shows just "Copy".
                    titles.add(row.getDescription() == null ? row.getTitle() : row.getTitle() + "\n" + row.getDescription());
                } else {
                    // Any other item shows as its String.valueOf text, so a null item shows as
                    // "null".
                    titles.add(String.valueOf(item));
                }
            }
        }
        // Each item adds exactly one line, so the index the listener receives is also the item's
        // index in builder.items. With no builder the dialog has no rows and no listener.
        return new AlertDialog.Builder(getActivity())
                .setItems(titles.toArray(new CharSequence[0]), builder != null ? builder.listener : null)
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (builder != null && builder.cancelListener != null) {
            builder.cancelListener.onCancel(dialog);
        }
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final List<Object> items = new ArrayList<>();
        private DialogInterface.OnClickListener listener;
        private DialogInterface.OnCancelListener cancelListener;
        private boolean cancelable = true;
        private DtBottomSheetDialogFragment fragment;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /**
         * Replaces any earlier rows and listener. A null list gives an empty sheet.
         */
        public Builder setItems(List items, DialogInterface.OnClickListener listener) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Each call makes a new fragment and replaces the stored one, so isShowing reports only
         * the latest. executePendingTransactions runs the show transaction before this method
         * returns.
         */
        public DtBottomSheetDialogFragment show() {
            fragment = new DtBottomSheetDialogFragment();
            fragment.builder = this;
            fragment.setCancelable(cancelable);
            fragment.show(fragmentManager, TAG);
            fragmentManager.executePendingTransactions();
            return fragment;
        }

        public boolean isShowing() {
            // False before show, and false once the dialog is gone or hidden.
            return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
        }
    }
}
