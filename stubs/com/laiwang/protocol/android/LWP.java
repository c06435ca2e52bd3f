// Replacement for the long-link protocol client's clock: the server time learned at bind (ServerClock).
package com.laiwang.protocol.android;

public final class LWP {
    private LWP() {
    }

    public static long currentServerTime() {
        return unnamed.ServerClock.currentTimeMillis();
    }
}
