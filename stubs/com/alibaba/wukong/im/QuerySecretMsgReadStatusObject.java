// Replacement for the IM client SDK (com.alibaba.wukong): a read-status query of a secret message.
package com.alibaba.wukong.im;

public class QuerySecretMsgReadStatusObject {
    public String cid;
    public long messageId;
}
