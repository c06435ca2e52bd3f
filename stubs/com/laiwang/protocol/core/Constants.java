// Replacement for the laiwang protocol constants: reply status codes.
package com.laiwang.protocol.core;

public final class Constants {
    private Constants() {
    }

    public static final class Status {
        public static final String OK = "200";
        public static final String ILLEGAL_SYNC_STATE = "412";
        public static final String SERVER_ERROR = "500";

        private Status() {
        }
    }
}
