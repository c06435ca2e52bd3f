/*
 * Decoded config message holding only a payload and a business channel. decode maps tags 1 and 2
 * to these fields and ignores all others. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.alibaba.taurus.im.base.idl;

import android.support.annotation.Keep;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

@Keep
public final class ConfigModel implements Decodable {
    @FieldId(1)
    public String payload;
    @FieldId(2)
    public String bizChannel;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                payload = (String) value;
                break;
            case 2:
                bizChannel = (String) value;
                break;
        }
    }
}
