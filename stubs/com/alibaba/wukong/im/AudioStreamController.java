// Replacement for the IM client SDK (com.alibaba.wukong): the streaming audio controller of a message.
package com.alibaba.wukong.im;

public interface AudioStreamController {
}
