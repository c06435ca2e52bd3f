package com.alibaba.dingtalk.globaltag.base.model;

import java.io.Serializable;

/** What the tag detail page is opened for. */
public class GlobalTagEntityParam implements Serializable {
    /** The user the tags are for (0 when they are for a conversation). */
    public long uid;
    public String cid;
    public String source;

}
