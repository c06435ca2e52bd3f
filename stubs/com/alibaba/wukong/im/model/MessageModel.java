// Replacement for the IM client SDK's message wire model (com.alibaba.wukong.im.model.MessageModel).
package com.alibaba.wukong.im.model;

import com.alibaba.wukong.idl.im.models.ContentModel;

import java.util.Map;

public class MessageModel {
    public String cid;
    public long messageId;
    public long senderId;
    public long createdAt;
    public Map<String, String> extension;
    public ContentModel content;
}
