package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack;

/**
 * The CA certificate extension point: certificate holder, checks, signing and certificate login.
 */
public abstract class CaBasePlugin extends PluginBase {
    public abstract void loadUserInfo(Context ctx, CaBaseCallBack<CaUser> caCallback);

    public abstract void checkCertificate(Context ctx, String uid, CaBaseCallBack<Boolean> caCallback);

    public abstract void sign(Context ctx, String uid, String data, Bundle options, CaBaseCallBack<Boolean> caCallback);

    public abstract void verify(Context ctx, String signature, String data, CaBaseCallBack<Boolean> caCallback);

    public abstract void getCertificate(Context ctx, CaBaseCallBack<String> caCallback);

    public abstract void removeCertificate(Context ctx, String uid, CaBaseCallBack<Boolean> caCallback);

    public abstract void deleteKey(Context ctx, String uid, CaBaseCallBack<Boolean> caCallback);

    /**
     * Signs the server's random challenge with the certificate unlocked by pin. A plugin without
     * certificate login never answers.
     */
    public void certLogin(Context ctx, String pin, String random, CaBaseCallBack<CaCertResult> caCallback) {
    }
}
