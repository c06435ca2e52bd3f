package unnamed;

/** The declared implementation of GroupFilePlugin; holds the raw config the plugin runtime hands it. */
public class GroupFilePluginImpl extends GroupFilePlugin implements RawConfigAware {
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
