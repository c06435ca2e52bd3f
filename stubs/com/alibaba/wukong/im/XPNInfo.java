// Replacement for the IM client SDK (com.alibaba.wukong): the offline push template info of a message.
package com.alibaba.wukong.im;

public class XPNInfo {
    public int templateId;
}
