package com.alibaba.taurus.im.base.model.group;

/** A group's (or a member's) join QR code: the URL it encodes and until when it is valid. */
public class GroupQrCode {
    public String url;
    public long expireTime;
}
