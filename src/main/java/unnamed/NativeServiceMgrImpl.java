package unnamed;

/** The declared implementation of NativeServiceMgr; holds the raw config the plugin runtime hands it. */
public class NativeServiceMgrImpl extends NativeServiceMgr implements RawConfigAware {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }
}
