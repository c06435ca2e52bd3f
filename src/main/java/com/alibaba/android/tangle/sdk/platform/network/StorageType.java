package com.alibaba.android.tangle.sdk.platform.network;

/**
 * Where a committed snapshot's content is kept.
 */
public enum StorageType {
    PAYLOAD, URL
}
