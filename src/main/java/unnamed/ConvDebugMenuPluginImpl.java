package unnamed;

/** The declared implementation of ConvDebugMenuPlugin; holds the raw config the plugin runtime hands it. */
public class ConvDebugMenuPluginImpl extends ConvDebugMenuPlugin implements RawConfigAware {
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
