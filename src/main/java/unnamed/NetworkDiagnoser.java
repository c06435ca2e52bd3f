package unnamed;

import android.content.Context;

import com.alibaba.taurus.networkdiagnostic.model.PingResultInfo;

/** The network diagnosis service: pings and the diagnosis page. */
public interface NetworkDiagnoser {
    /** Opens the diagnosis page for the given server URL. */
    void diagnose(Context context, String url);

    void ping(Context context, PingParams pingParams, Callback2<PingResultInfo> callback);

    void pingWithPort(Context context, PingParams pingParams, Callback2<PingResultInfo> callback);
}
