// Replacement for the IM client SDK (com.alibaba.wukong.im): a member of a conversation.
package com.alibaba.wukong.im;

public interface Member {
    User user();
}
