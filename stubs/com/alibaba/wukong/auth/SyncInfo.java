// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): the sync points reached so far.
package com.alibaba.wukong.auth;

public class SyncInfo {
    public long syncStatusTime;
    public long createTime;
    public long modifyTime;
    public long property;

    @Override
    public String toString() {
        return "SyncInfo{create=" + createTime + ", modify=" + modifyTime + ", status=" + syncStatusTime + "}";
    }
}
