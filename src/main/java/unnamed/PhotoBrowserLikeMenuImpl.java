package unnamed;

/** The declared implementation of PhotoBrowserLikeMenu; holds the raw config the plugin runtime hands it. */
public class PhotoBrowserLikeMenuImpl extends PhotoBrowserLikeMenu implements RawConfigAware {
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
