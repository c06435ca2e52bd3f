package unnamed;

import com.alibaba.taurus.networkdiagnostic.common.NetStatusUtil;

/** The network type and its signal strength (0 when unknown or offline). */
public class NetworkState {
    public final NetStatusUtil.NetworkType networkType;
    public final int signalStrength;

    public NetworkState(NetStatusUtil.NetworkType networkType, int signalStrength) {
        this.networkType = networkType;
        this.signalStrength = signalStrength;
    }
}
