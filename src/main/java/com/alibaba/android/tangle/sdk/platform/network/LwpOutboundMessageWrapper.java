/*
 * Decodable holder for a list of outbound messages, filled one field at a time by a decoder.
 */
package com.alibaba.android.tangle.sdk.platform.network;

import com.alibaba.android.tangle.sdk.platform.network.idl.model.LwpOutboundMessage;
import com.laiwang.idl.FieldId;

import java.util.List;

import unnamed.Decodable;

public final class LwpOutboundMessageWrapper implements Decodable {

    @FieldId(1) public List<LwpOutboundMessage> messages;


    @Override
    public void decode(final int fieldId, final Object fieldValue) {
        // Only field id 1 is mapped, to messages. Any other id falls through and leaves the object
        // unchanged.
        switch (fieldId) {
            case 1:
                this.messages = (List<LwpOutboundMessage>) fieldValue;
                break;
        }
    }
}
