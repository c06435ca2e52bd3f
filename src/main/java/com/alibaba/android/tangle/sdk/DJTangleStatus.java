package com.alibaba.android.tangle.sdk;

/**
 * Status of a tangle container.
 */
public enum DJTangleStatus {
    UNKNOWN, LOADING, LOADED, CLOSED
}
