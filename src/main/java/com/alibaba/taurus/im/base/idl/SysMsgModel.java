/*
 * Decoded system message with the same first four tags as BaseModel, plus tag 5 for ackTag. decode
 * assigns fields by tag and drops unknown tags. A value of the wrong runtime type makes the cast
 * throw ClassCastException.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class SysMsgModel implements Decodable {
    @FieldId(1)
    public String payload;
    @FieldId(2)
    public String bizChannel;
    @FieldId(3)
    public String msgId;
    @FieldId(4)
    public Long msgTime;
    @FieldId(5)
    public String ackTag;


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
            case 5:
                ackTag = (String) value;
                break;
        }
    }
}
