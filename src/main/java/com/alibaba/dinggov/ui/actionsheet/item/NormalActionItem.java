package com.alibaba.dinggov.ui.actionsheet.item;

/** A plain action sheet item. */
public class NormalActionItem extends BaseActionItem {
    protected NormalActionItem(String key, String text) {
        super(key, text);
    }

    private String icon;

    public static NormalActionItem create(String key, String text) {
        return new NormalActionItem(key, text);
    }

    /** An item with an icon-font glyph before its text. */
    public static NormalActionItem create(String key, String text, String icon) {
        NormalActionItem item = new NormalActionItem(key, text);
        item.icon = icon;
        return item;
    }

    public String getIcon() {
        return icon;
    }
}
