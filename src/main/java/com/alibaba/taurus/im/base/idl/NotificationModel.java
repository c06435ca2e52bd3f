/*
 * Decoded notification with a payload, business channel, a Long order and a message id. Its tags
 * differ from BaseModel's: tag 3 is order and tag 4 is msgId, so decoding must follow this class's
 * own @FieldId numbers.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class NotificationModel implements Decodable {
    @FieldId(1)
    public String payload;
    @FieldId(2)
    public String bizChannel;
    @FieldId(3)
    public Long order;
    @FieldId(4)
    public String msgId;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                payload = (String) value;
                break;
            case 2:
                bizChannel = (String) value;
                break;
            case 3:
                order = (Long) value;
                break;
            case 4:
                msgId = (String) value;
                break;
        }
    }
}
