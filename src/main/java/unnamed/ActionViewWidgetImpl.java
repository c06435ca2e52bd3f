package unnamed;

/** The declared implementation of ActionViewWidget; holds the raw config the plugin runtime hands it. */
public class ActionViewWidgetImpl<T> extends ActionViewWidget<T> implements RawConfigAware {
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
