package unnamed;

/** The declared implementation of PhotoBrowserToContactMenu; holds the raw config the plugin runtime hands it. */
public class PhotoBrowserToContactMenuImpl extends PhotoBrowserToContactMenu implements RawConfigAware {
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
