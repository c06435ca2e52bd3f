/*
 * Collects one action sheet row. Titles and descriptions are resolved from string resources as
 * soon as they are set.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

/** One row of an action sheet: its title, an optional description and the action it stands for. */
public class DtActionSheetItemBuilder {
    private final Context context;
    /**
     * An opaque tag, returned just as it was set. DtBottomSheetDialogFragment reads only the title
     * and description.
     */
    private Object action;
    private CharSequence title;
    private CharSequence description;

    public DtActionSheetItemBuilder(Context context) {
        this.context = context;
    }

    public DtActionSheetItemBuilder setAction(Object action) {
        this.action = action;
        return this;
    }

    public DtActionSheetItemBuilder setTitle(int resId) {
        // Resolved right away with the constructor's context. An unknown resource id throws here,
        // not when the sheet is shown.
        this.title = context.getString(resId);
        return this;
    }

    public DtActionSheetItemBuilder setDescription(int resId) {
        this.description = context.getString(resId);
        return this;
    }

    public Object getAction() {
        return action;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }
}
