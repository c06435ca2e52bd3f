package com.alibaba.taurus.im.base.model.ding;

import java.io.Serializable;
import java.util.List;

/** A DING to send (or resend): receivers, text and delivery type ("app", "sms", "call"). */
public class DingSendModel implements Serializable {
    public String msgId;
    public List<String> receivers;
    public String text;
    public String type;
    public long remindTime;
}
