package unnamed;

/** The declared implementation of VoiceTranslateMenuPlugin; holds the raw config the plugin runtime hands it. */
public class VoiceTranslateMenuPluginImpl extends VoiceTranslateMenuPlugin implements RawConfigAware {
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
