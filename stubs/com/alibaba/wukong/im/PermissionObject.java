// Replacement for the IM client SDK's group permission record (com.alibaba.wukong): its key and status (0 off).
package com.alibaba.wukong.im;

public class PermissionObject {
    public final String key;
    public final int status;

    public PermissionObject(String key, int status) {
        this.key = key;
        this.status = status;
    }
}
