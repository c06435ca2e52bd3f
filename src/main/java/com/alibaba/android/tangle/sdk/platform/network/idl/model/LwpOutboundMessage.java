package com.alibaba.android.tangle.sdk.platform.network.idl.model;

/**
 * One outbound LWP message of a tangle container.
 */
public class LwpOutboundMessage {
}
