package com.alibaba.taurus.im.base.model.ding;

import java.io.Serializable;
import java.util.List;

/** A DING forwarded out of the DING list into a conversation: the DING and the messages merged into it. */
public class ExternalDingModel implements Serializable {
    public String msgId;
    public String text;
    public List<String> mergedMsgIds;
}
