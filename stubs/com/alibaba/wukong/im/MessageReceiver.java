// Replacement for the IM client SDK (com.alibaba.wukong): one receiver of a message with read and click state.
package com.alibaba.wukong.im;

public interface MessageReceiver {
    Message.ReadStatus readStatus();

    Message.ClickStatus clickStatus();

    User user();
}
