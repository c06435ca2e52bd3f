package unnamed;

/** The declared implementation of ActionTextWidget; holds the raw config the plugin runtime hands it. */
public class ActionTextWidgetImpl<T> extends ActionTextWidget<T> implements RawConfigAware {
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
