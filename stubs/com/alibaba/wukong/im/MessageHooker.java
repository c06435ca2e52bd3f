// Replacement for the IM client SDK (com.alibaba.wukong): a hook run on every message the adapter creates.
package com.alibaba.wukong.im;

public interface MessageHooker {
    void doAfter(Message message);
}
