// Replacement for the IM client SDK (com.alibaba.wukong): extra attributes for a message to send.
package com.alibaba.wukong.im;

public class MessageSendInfo {
    public XPNInfo xpnInfo;
}
