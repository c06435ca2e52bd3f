package unnamed;

/** The declared implementation of PhotoBrowserDeleteMenu; holds the raw config the plugin runtime hands it. */
public class PhotoBrowserDeleteMenuImpl extends PhotoBrowserDeleteMenu implements RawConfigAware {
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
