package com.alibaba.android.tangle.sdk.platform.network;

/**
 * Server-side status of a tangle container.
 */
public enum ContainerStatus {
    LIVED, DELETED
}
