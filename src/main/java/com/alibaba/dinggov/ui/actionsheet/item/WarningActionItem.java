package com.alibaba.dinggov.ui.actionsheet.item;

/** An action sheet item for a step that cannot be undone (shown as a warning). */
public class WarningActionItem extends BaseActionItem {
    protected WarningActionItem(String key, String text) {
        super(key, text);
    }

    public static WarningActionItem create(String key, String text) {
        return new WarningActionItem(key, text);
    }
}
