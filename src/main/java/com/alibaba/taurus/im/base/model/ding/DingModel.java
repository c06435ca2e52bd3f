package com.alibaba.taurus.im.base.model.ding;

import java.io.Serializable;
import java.util.List;

/** A sent DING: id, sender, receivers, text, delivery type, time and its state. */
public class DingModel implements Serializable {
    public String msgId;
    public String sender;
    public List<String> receivers;
    public String text;
    public String type;
    public long createdAt;
    public boolean confirmed;
    public boolean revoked;
}
