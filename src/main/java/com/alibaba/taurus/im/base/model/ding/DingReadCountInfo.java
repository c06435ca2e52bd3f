package com.alibaba.taurus.im.base.model.ding;

import java.io.Serializable;

/** A receiver of a DING and whether they have read (and confirmed) it. */
public class DingReadCountInfo implements Serializable {
    public String userId;
    public String name;
    public boolean read;
    public boolean confirmed;
    public long readTime;
}
