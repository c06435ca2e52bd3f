/*
 * Certificate plugin that keeps a raw configuration and reports itself empty. Every certificate
 * operation has an empty body, so none of them ever calls the callback it is given.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack;

public class CaPluginExtension extends CaBasePlugin implements RawConfigAware, Emptiable {

    /**
     * Whatever setRawConfig last stored, returned by getRawConfig; it is null before the first
     * set.
     */
    private RawConfig rawConfig;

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

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public boolean isEmpty() {
        // Always true, whatever config was set, so this instance reports itself empty.
        return true;
    }
}
