// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): the ack handed to sync data listeners.
package com.alibaba.wukong.sync;

public interface SyncAck {
    void success();

    void fail(String reason);
}
