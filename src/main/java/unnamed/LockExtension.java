/*
 * Lock extension whose isLocked is always false. checkLock has an empty body, so its callback is
 * never called; the class only keeps its raw config.
 */
package unnamed;

import android.content.Context;

public class LockExtension extends LockExtensionPoint implements RawConfigAware, Emptiable {

    private RawConfig rawConfig;

    @Override
    public void checkLock(Context context, ResultCallback2<Void> callback) {
    }

    @Override
    public boolean isLocked() {
        return false;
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
