/*
 * Decoded window message whose tags 1 to 4 match BaseModel's payload, bizChannel, msgId and
 * msgTime. Each decode call fills one field, so a full object needs one call per tag present.
 * Fields that are never sent stay null.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class WindowModel implements Decodable {
    @FieldId(1)
    public String payload;
    @FieldId(2)
    public String bizChannel;
    @FieldId(3)
    public String msgId;
    @FieldId(4)
    public Long msgTime;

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
                msgId = (String) value;
                break;
            case 4:
                msgTime = (Long) value;
                break;
        }
    }
}
