package com.alibaba.dinggov.ui.actionsheet.item;

/** A plain action sheet item. */
public class NormalActionItem extends BaseActionItem {
    protected NormalActionItem(String key, String text) {
        super(key, text);
    }

    public static NormalActionItem create(String key, String text) {
        return new NormalActionItem(key, text);
    }
}
