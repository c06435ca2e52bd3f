// Replacement for the IM client SDK (com.alibaba.wukong): a mention target with open id.
package com.alibaba.wukong.im;

public class OpenIdExObject {
    public long openId;
    public String tag;
}
