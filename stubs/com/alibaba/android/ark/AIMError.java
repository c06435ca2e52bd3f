// Replacement for the IM engine (com.alibaba.android.ark, in memory): an error code and reason.
package com.alibaba.android.ark;

public class AIMError {
    public int code;
    public String reason;

    public AIMError() {
    }

    public AIMError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
