package com.alibaba.taurus.im.base.plugin;

import android.content.Context;

/**
 * An entry of the conversation list's "+" menu: an icon (font glyph or image), a title, the key
 * its click is tracked under and the action run on click. Entries show in ascending order.
 */
public class HeaderMenuItem {
    public int imageType;
    public String iconText;
    public String title;
    public String trackKey;
    public OnClickListener action;
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public interface OnClickListener {
        void onClick(Context context, HeaderMenuItem menuItem);
    }
}
