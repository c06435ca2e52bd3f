package unnamed;

/** The declared implementation of ChatTitlePlugin; holds the raw config the plugin runtime hands it. */
public class ChatTitlePluginImpl extends ChatTitlePlugin implements RawConfigAware {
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
