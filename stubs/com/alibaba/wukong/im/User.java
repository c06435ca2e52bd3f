// Replacement for the IM client SDK (com.alibaba.wukong): an IM user profile.
package com.alibaba.wukong.im;

public interface User {
    long openId();

    String nickname();
}
