package unnamed;

/** One app's traffic for a day. */
public class AppTrafficInfo {
    public String pkgName;
    public String appName;
    public long wifiTraffic;
    public long mobileTraffic;
}
