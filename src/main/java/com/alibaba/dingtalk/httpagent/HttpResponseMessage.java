/*
 * Receives an HTTP response as a Decodable message: decode casts the values for field numbers 1 to
 * 4 into status code, error message, per-key string lists and raw payload, and skips any other
 * number.
 */
package com.alibaba.dingtalk.httpagent;

import com.laiwang.idl.FieldId;

import java.util.Map;

import unnamed.Decodable;

public final class HttpResponseMessage implements Decodable {

    @FieldId(1)
    public Integer statusCode;

    @FieldId(2)
    public String errorMessage;

    /**
     * Each key's value is typed as a StringListMessage, whose items hold that key's strings.
     */
    @FieldId(3)
    public Map<String, StringListMessage> responses;

    @FieldId(4)
    public byte[] payload;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.statusCode = (Integer) value;
                break;
            case 2:
                this.errorMessage = (String) value;
                break;
            case 3:
                this.responses = (Map<String, StringListMessage>) value;
                break;
            case 4:
                this.payload = (byte[]) value;
                break;
            default:
                break;
        }
    }
}
