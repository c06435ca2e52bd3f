package unnamed;

/** The declared implementation of DingMenuPlugin; holds the raw config the plugin runtime hands it. */
public class DingMenuPluginImpl extends DingMenuPlugin implements RawConfigAware {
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
