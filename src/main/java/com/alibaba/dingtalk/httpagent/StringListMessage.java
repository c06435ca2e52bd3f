/*
 * Wraps a single list of strings for decoding; decode accepts only field 1 and ignores every other
 * field number.
 */
package com.alibaba.dingtalk.httpagent;

import com.laiwang.idl.FieldId;

import java.util.List;

import unnamed.Decodable;

public final class StringListMessage implements Decodable {

    @FieldId(1)
    public List<String> items;

    @Override
    public void decode(int fieldId, Object value) {
        if (fieldId != 1) {
            return;
        }
        this.items = (List<String>) value;
    }
}
