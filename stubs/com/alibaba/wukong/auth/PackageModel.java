// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): the range of sync points a push covers.
package com.alibaba.wukong.auth;

public class PackageModel {
    public Long maxCreateTime;
    public Long maxModifyTime;
    public Long maxProperty;
    public Long maxSyncStatusCreateTime;
}
