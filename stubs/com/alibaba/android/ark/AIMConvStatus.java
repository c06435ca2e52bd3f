// Replacement for the IM engine (com.alibaba.android.ark, in memory): a conversation's state for the viewer.
package com.alibaba.android.ark;

public enum AIMConvStatus {
    CONV_STATUS_NORMAL,
    CONV_STATUS_KICKED,
    CONV_STATUS_DISMISSED
}
