/*
 * OAuth2 login extension whose login has an empty body, so the LoginCallback is never called. It
 * only keeps its raw config and always reports itself empty.
 */
package unnamed;

import android.content.Context;

public class OAuth2LoginExtension extends OAuth2LoginExtensionPoint implements RawConfigAware, Emptiable {
    private RawConfig rawConfig;

    @Override
    public void login(Context context, LoginCallback callback) {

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
        return true;
    }
}
