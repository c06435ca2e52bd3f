// Stand-in for the RTC/media engine (host): result of local TURN detection.
package com.obravex.mediasdk.connection;

import java.util.List;

public interface AMRTCDetectCompletionHandler {
    boolean onDetectComplete(List<AMRTCDetectPublicInfo> publicInfos, List<AMRTCDetectRelayInfo> relayInfos, String localIp);
}
