/*
 * Builds a fixed snapshot of action items and shows them as a list dialog on the platform
 * AlertDialog. The Builder collects the tag, the title (set directly or taken from a header) and
 * the items; build copies them into the sheet. show maps each row tap back to its item.
 */
package com.alibaba.dinggov.ui.actionsheet;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions shown over a screen. A tap runs the item's own listener, else the sheet's,
 * and closes the sheet.
 */
public class TaurusActionSheet {
    private final String tag;
    private final String title;
    private final List<BaseActionItem> items;
    private final OnItemClickListener listener;

    private TaurusActionSheet(Builder builder) {
        this.tag = builder.tag;
        this.title = builder.title;
        // A copy, so adding items to the Builder after build does not change this sheet.
        this.items = new ArrayList<>(builder.items);
        this.listener = builder.listener;
    }

    /**
     * Only stored and returned here; show does not use it.
     */
    public String getTag() {
        return tag;
    }

    public void show(FragmentActivity activity) {
        // Showing a dialog on a finishing activity is skipped; nothing is shown and no listener
        // runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Rows appear in list order, so the dialog's which index equals the item's index.
            texts[i] = items.get(i).getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(texts, (dialog, which) -> {
            BaseActionItem item = items.get(which);
            // The item's own listener takes precedence, and the sheet's listener is the fallback;
            // if both are null, the tap only closes the dialog.
            OnItemClickListener l = item.getOnItemClickListener() != null ? item.getOnItemClickListener() : listener;
            if (l != null) {
                // No View is available from the dialog's item callback, so listeners always
                // receive null for the view.
                l.onClick(null, item.getKey(), which);
            }
            dialog.dismiss();
        });
        // Without a title the dialog has no title bar.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public static class Builder {
        private final String tag;
        private String title;
        private final List<BaseActionItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(String tag) {
            this.tag = tag;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The header's title becomes the sheet's title. */
        public Builder setHeader(com.alibaba.dinggov.ui.actionsheet.header.BaseHeaderItem header) {
            // Shares the title field with setTitle, so whichever of the two is called last wins; a
            // null header or a header without a title clears it.
            this.title = header == null || header.getTitle() == null ? null : header.getTitle().toString();
            return this;
        }

        public Builder addItem(BaseActionItem item) {
            items.add(item);
            return this;
        }

        public Builder setItems(List<? extends BaseActionItem> list) {
            // Replaces rather than appends; a null list leaves the sheet empty.
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public TaurusActionSheet build() {
            return new TaurusActionSheet(this);
        }
    }
}
