package unnamed;

/** The declared implementation of ExternalAddAppPlugin; holds the raw config the plugin runtime hands it. */
public class ExternalAddAppPluginImpl extends ExternalAddAppPlugin implements RawConfigAware {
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
