/*
 * Decoded read-status event for one message: its id, receiver and unread counts, conversation id
 * and type, event time, and the uid of the reader. decode copies each tagged value into the field
 * with the matching @FieldId and ignores tags outside 1 to 7.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class MsgReadModel implements Decodable {
    @FieldId(1)
    public String messageId;
    @FieldId(2)
    public Integer receiverCount;
    @FieldId(3)
    public Integer unreadCount;
    @FieldId(4)
    public String cid;
    @FieldId(5)
    public Integer conversationType;
    @FieldId(6)
    public Long eventTime;
    @FieldId(7)
    public String readerUid;//已读者uid

    /**
     * The counts and the type are boxed Integers, so a null value leaves the field null. Unboxing
     * such a field later throws NullPointerException.
     */
    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                messageId = (String) value;
                break;
            case 2:
                receiverCount = (Integer) value;
                break;
            case 3:
                unreadCount = (Integer) value;
                break;
            case 4:
                cid = (String) value;
                break;
            case 5:
                conversationType = (Integer) value;
                break;
            case 6:
                eventTime = (Long) value;
                break;
            case 7:
                readerUid = (String) value;
                break;
        }
    }
}
