// Replacement for the IM client SDK (com.alibaba.wukong): the text translator used while sending.
package com.alibaba.wukong.im;

public interface TextTranslate {
}
