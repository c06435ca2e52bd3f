/*
 * NativeServiceManager implementation that returns no service for any nonce or class. It keeps
 * only its raw config and always reports itself empty.
 */
package unnamed;

import com.alibaba.android.dingtalk.extension.service.OpenService;

public class NativeServiceManagerExtension extends NativeServiceManager implements RawConfigAware, Emptiable {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public OpenService getService(String nonce, Class<? extends OpenService> serviceClass) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
