package unnamed;

/** The declared implementation of H5LoginStubAction; holds the raw config the plugin runtime hands it. */
public class H5LoginStubActionImpl extends H5LoginStubAction implements RawConfigAware {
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
