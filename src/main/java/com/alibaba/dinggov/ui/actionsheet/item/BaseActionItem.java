package com.alibaba.dinggov.ui.actionsheet.item;

import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener;

/** One item of an action sheet: a key, its text and an optional own click listener. */
public abstract class BaseActionItem {
    private final String key;
    private final String text;
    private OnItemClickListener onItemClickListener;

    protected BaseActionItem(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public BaseActionItem setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }
}
