/*
 * Opens a network diagnostics page and runs plain or TCP ping probes through the Diagnosis
 * library, reporting a PingResultInfo to an optional callback. Both probes answer only through
 * onSuccess. When no network is available, when the JSON result fails to parse, or when it parses
 * to null, the callback gets the same default: five probes, full loss and a zero average. The
 * callback runs on whichever thread the library uses to call DetectCallback.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.netspeed.network.DetectCallback;
import com.alibaba.netspeed.network.Diagnosis;
import com.alibaba.netspeed.network.PingConfig;
import com.alibaba.netspeed.network.TcpPingConfig;
import com.alibaba.taurus.networkdiagnostic.common.NetStatusUtil;
import com.alibaba.taurus.networkdiagnostic.model.PingResultInfo;

import java.util.ArrayList;

/**
 * 网络诊断组件
 */

public class NetworkDiagnosisImpl implements NetworkDiagnoser {
    @Override
    public void diagnose(@NonNull Context context, @NonNull String pagePath) {
        ArrayList<String> paths = new ArrayList<>();
        // An empty page path sends an empty list rather than a list holding an empty entry.
        if (!TextUtils.isEmpty(pagePath)) {
            paths.add(pagePath);
        }
        Router.getInstance()
                .build("/diagnostic/network/signal")
                .withStringArrayList("diagnostic_ptah_list", paths)
                .navigation(context);
    }

    @Override
    public void ping(@NonNull Context context, PingParams pingParams, @Nullable final Callback2<PingResultInfo> callback) {
        if (!NetStatusUtil.isNetworkAvailable(AppContextHolder.getContext())) {
            PingResultInfo pingResultInfo = new PingResultInfo();
            // The offline result reports loss 1.0 over five counted probes, so callers see
            // complete loss rather than an error.
            pingResultInfo.count = 5;
            pingResultInfo.loss = 1.0f;
            pingResultInfo.avg = 0.0f;
            if (callback != null) {
                callback.onSuccess(pingResultInfo);
            }

            return;
        }

        // Appending the current millisecond time gives each probe its own id.
        PingConfig config = new PingConfig("startPing" + System.currentTimeMillis(), pingParams.host, pingParams.count, pingParams.timeout, new DetectCallback() {
            @Override
            public int complete(Object context, String result) {
                Logger3.logInfo("diagnosis_app", "tracePing", result);

                PingResultInfo resultInfo = null;
                try {
                    // Every "nan" in the raw text becomes -1 before parsing, because JSON has no
                    // NaN literal. The replacement runs over the whole string, not only over
                    // number values.
                    resultInfo = JSON.parseObject(result.replace("nan", "-1"), PingResultInfo.class);
                } catch (Exception e) {
                    Logger3.logError("diagnosis_app", "tracePing", result, e);
                }
                // This branch runs after a parse exception or a null parse, so the callback never
                // receives null.
                if (resultInfo == null) {
                    resultInfo = new PingResultInfo();
                    resultInfo.count = 5;
                    resultInfo.loss = 1.0f;
                    resultInfo.avg = 0.0f;
                }
                if (callback != null) {
                    callback.onSuccess(resultInfo);
                }
                return 0;

            }
        }, this);
        config.setMultiplePortsDetect(false);
        Diagnosis.startPing(config);
    }

    @Override
    public void pingWithPort(@NonNull Context context, PingParams pingParams, @Nullable final Callback2<PingResultInfo> callback) {
        if (!NetStatusUtil.isNetworkAvailable(AppContextHolder.getContext())) {
            PingResultInfo pingResultInfo = new PingResultInfo();
            pingResultInfo.count = 5;
            pingResultInfo.loss = 1.0f;
            pingResultInfo.avg = 0.0f;
            if (callback != null) {
                callback.onSuccess(pingResultInfo);
            }

            return;
        }

        // Follows the same flow as ping, with the port added, and passes context where ping passes
        // this.
        TcpPingConfig config = new TcpPingConfig("startTcpPing" + System.currentTimeMillis(), pingParams.host, pingParams.port,
                pingParams.count, pingParams.timeout, new DetectCallback() {
            @Override
            public int complete(Object context, String result) {
                Logger3.logInfo("diagnosis_app", "tracePing", result);

                PingResultInfo resultInfo = null;
                try {
                    resultInfo = JSON.parseObject(result.replace("nan", "-1"), PingResultInfo.class);
                } catch (Exception e) {
                    Logger3.logError("diagnosis_app", "tracePing", result, e);
                }
                if (resultInfo == null) {
                    resultInfo = new PingResultInfo();
                    resultInfo.count = 5;
                    resultInfo.loss = 1.0f;
                    resultInfo.avg = 0.0f;
                }
                if (callback != null) {
                    callback.onSuccess(resultInfo);
                }
                return 0;
            }
        }, context);
        config.setMultiplePortsDetect(false);
        Diagnosis.startTcpPing(config);
    }
}
