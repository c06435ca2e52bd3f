package unnamed;

/** The device's traffic for a day. */
public class DeviceTrafficInfo {
    public String date;
    public long wifiTraffic;
    public long mobileTraffic;
    public String deviceId;
}
