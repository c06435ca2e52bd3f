package unnamed;

/** The declared implementation of MessageTodoMenuPlugin; holds the raw config the plugin runtime hands it. */
public class MessageTodoMenuPluginImpl extends MessageTodoMenuPlugin implements RawConfigAware {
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
