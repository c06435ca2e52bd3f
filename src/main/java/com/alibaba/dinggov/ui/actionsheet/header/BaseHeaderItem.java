package com.alibaba.dinggov.ui.actionsheet.header;

/** The header shown above an action sheet's items: its title line. */
public class BaseHeaderItem {
    private final CharSequence title;

    public BaseHeaderItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
