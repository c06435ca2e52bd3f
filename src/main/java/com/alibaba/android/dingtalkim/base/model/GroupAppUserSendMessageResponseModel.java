package com.alibaba.android.dingtalkim.base.model;

/** IDL answer of sending a message as the user: the send status and the message id. */
public class GroupAppUserSendMessageResponseModel {
    public Integer sendStatus;
    public Long messageId;
}
