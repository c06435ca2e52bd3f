package com.alibaba.taurus.im.base.model.ding;

import java.io.Serializable;

/** Whether a DING can reach a receiver, and why not. */
public class DingReceiverCheckModel implements Serializable {
    public String userId;
    public boolean reachable;
    public String reason;
}
