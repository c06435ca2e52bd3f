// Replacement for the IM client SDK (com.alibaba.wukong): the sender-name appender used while sending.
package com.alibaba.wukong.im;

public interface SendNameAppender {
}
