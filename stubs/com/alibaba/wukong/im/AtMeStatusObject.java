// Replacement for the IM client SDK (com.alibaba.wukong): a mention read state of one user in a message.
package com.alibaba.wukong.im;

public class AtMeStatusObject {
    public long openId;
    public int readStatus;
}
