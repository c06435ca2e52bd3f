package unnamed;

/** A plugin that is handed its raw configuration by the plugin runtime. */
public interface RawConfigAware {
    void setRawConfig(RawConfig rawConfig);

    RawConfig getRawConfig();
}
