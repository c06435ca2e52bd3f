/*
 * Read-only wrapper whose single field, body, holds an AMSDKChatMessage.
 */
package com.obravex.meeting.impl.status;

import com.obravex.meeting.api.AMSDKChatMessage;

public class AMSDKChatMsgEventBody {
    private AMSDKChatMessage body;

    public AMSDKChatMessage getBody() { return body; }
}
