// Replacement for the IM client SDK (com.alibaba.wukong): the message encryption helper.
package com.alibaba.wukong.im;

public interface EncryptHelper {
}
