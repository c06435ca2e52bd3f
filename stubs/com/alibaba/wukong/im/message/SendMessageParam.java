// Replacement for the IM client SDK (com.alibaba.wukong): where and how to send a message.
package com.alibaba.wukong.im.message;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.VideoCompress;

public class SendMessageParam {
    public Conversation conversation;
    public VideoCompress videoCompress;
}
