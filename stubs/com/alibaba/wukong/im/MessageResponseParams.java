// Replacement for the IM client SDK (com.alibaba.wukong): what a reply message quotes.
package com.alibaba.wukong.im;

public class MessageResponseParams {
    public Message sourceMessage;
    public String sourceNick;
    public String replyText;
}
