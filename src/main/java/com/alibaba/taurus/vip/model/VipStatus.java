package com.alibaba.taurus.vip.model;

/** The user's VIP tag as the server gives it ("vip", "vvip", "vvvip", "normal"); anything else is UNKNOWN. */
public enum VipStatus {
    NORMAL("normal"), VIP("vip"), VVIP("vvip"), VVVIP("vvvip"), UNKNOWN("unknown");

    private final String status;

    VipStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public static VipStatus valueOfStatus(String s) {
        for (VipStatus value : values()) {
            if (value.status.equalsIgnoreCase(s == null ? "" : s)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
