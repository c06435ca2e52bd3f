// Replacement for the IM client SDK (com.alibaba.wukong): the read status of a secret message.
package com.alibaba.wukong.im;

public class SecretMsgReadStatusObject {
    public String cid;
    public long messageId;
    public boolean read;
}
