// Stand-in for the network diagnosis engine's setup (native library host): hands the app's
// key and device id to Diagnosis.init when the native library is there.
package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.netspeed.network.Diagnosis;

public final class NetworkDiagnosticInitializer {
    private NetworkDiagnosticInitializer() {
    }

    public static void init(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Diagnosis.init(context.getPackageName(), deviceId, null);
    }
}
