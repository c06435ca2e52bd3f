// Stand-in for the radio signal host (Wi-Fi RSSI and cell strength): no reading, 0.
package unnamed;

public final class SignalStrengthUtil {
    private SignalStrengthUtil() {
    }

    public static int getWifiStrength() {
        return 0;
    }

    public static int getMobileStrength() {
        return 0;
    }
}
