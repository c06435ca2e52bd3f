package com.alibaba.dinggov.ui.actionsheet;

import android.view.View;

/** A click on an action sheet item: its view, key and position. */
public interface OnItemClickListener {
    void onClick(View view, String itemKey, int position);
}
