package com.alibaba.android.dingtalkim.chat.account.idl.model;

/** IDL model: an official account's push-subscription state for the current user. */
public enum CrowdSubscribeStatus {
    /** Pushes on. */
    SUBSCRIBED,
    /** The user turned pushes off. */
    UNSUBSCRIBED,
    /** The account has no push switch. */
    NOT_SUPPORTED;

    /** Whether the account has a switch to show; unknown (null) counts as none. */
    public static boolean supportsSubscribe(CrowdSubscribeStatus status) {
        return status == SUBSCRIBED || status == UNSUBSCRIBED;
    }

    /** Whether pushes arrive: only an explicit UNSUBSCRIBED is off. */
    public static boolean isNotifyOn(CrowdSubscribeStatus status) {
        return status != UNSUBSCRIBED;
    }
}
