/*
 * Carries an HTTP request's fields as a Decodable message: a decoder hands decode one field number
 * and value at a time, and each number from 1 to 6 is cast into the matching public field.
 */
package com.alibaba.dingtalk.httpagent;

import com.laiwang.idl.FieldId;

import java.util.Map;

import unnamed.Decodable;

public final class HttpRequestMessage implements Decodable {

    @FieldId(1)
    public String key;

    @FieldId(2)
    public String value;

    @FieldId(3)
    public Map<String, String> headers;

    @FieldId(4)
    public byte[] body;

    /**
     * Starts as true, so the flag stays on when field 5 never arrives during decoding.
     */
    @FieldId(5)
    public Boolean enabled = true;

    @FieldId(6)
    public Map<String, String> extras;

    @Override
    public void decode(int fieldId, Object value) {
        // A value of the wrong type for its number fails the cast with ClassCastException.
        switch (fieldId) {
            case 1:
                this.key = (String) value;
                break;
            case 2:
                this.value = (String) value;
                break;
            case 3:
                this.headers = (Map<String, String>) value;
                break;
            case 4:
                this.body = (byte[]) value;
                break;
            case 5:
                this.enabled = (Boolean) value;
                break;
            case 6:
                this.extras = (Map<String, String>) value;
                break;
            // Unknown field numbers are ignored and leave every field as it was.
            default:
                break;
        }
    }
}
