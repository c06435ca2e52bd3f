package unnamed;

import java.util.List;

/** The traffic list sent to the EMM server: per app and for the device. */
public class TrafficReport {
    public List<AppTrafficInfo> appTrafficList;
    public DeviceTrafficInfo deviceTraffic;
}
