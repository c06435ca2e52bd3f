package com.alibaba.android.dingtalkim.chat.account.idl.model;

/** IDL model: an official account's push-subscription state for the current user. */
public class CrowdSubscribeStatus {
}
