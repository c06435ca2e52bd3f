package unnamed;

/** The declared implementation of PhotoBrowserCloudPrintMenu; holds the raw config the plugin runtime hands it. */
public class PhotoBrowserCloudPrintMenuImpl extends PhotoBrowserCloudPrintMenu implements RawConfigAware {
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
