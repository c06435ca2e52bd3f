// Stand-in for a CA (certificate) vendor's plugin: the device certificate (setting "ca.certificate")
// unlocked by its PIN (setting "ca.pin"); without both settings, or with another PIN, it answers
// error("pin_error", "wrong PIN").
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack;

public class CaServicePlugin extends CaBasePlugin {
    @Override
    public void certLogin(Context ctx, String pin, String random, CaBaseCallBack<CaCertResult> caCallback) {
        String certificate = System.getProperty("ca.certificate");
        String expected = System.getProperty("ca.pin");
        if (expected != null && certificate != null && !certificate.isEmpty() && expected.equals(pin)) {
            caCallback.success(new CaCertResult(certificate));
        } else {
            caCallback.error("pin_error", "wrong PIN");
        }
    }

    @Override
    public void loadUserInfo(Context ctx, CaBaseCallBack<CaUser> caCallback) {
    }

    @Override
    public void checkCertificate(Context ctx, String uid, CaBaseCallBack<Boolean> caCallback) {
    }

    @Override
    public void sign(Context ctx, String uid, String data, Bundle options, CaBaseCallBack<Boolean> caCallback) {
    }

    @Override
    public void verify(Context ctx, String signature, String data, CaBaseCallBack<Boolean> caCallback) {
    }

    @Override
    public void getCertificate(Context ctx, CaBaseCallBack<String> caCallback) {
    }

    @Override
    public void removeCertificate(Context ctx, String uid, CaBaseCallBack<Boolean> caCallback) {
    }

    @Override
    public void deleteKey(Context ctx, String uid, CaBaseCallBack<Boolean> caCallback) {
    }
}
