/*
 * Base plugin that only stores a raw configuration and always reports itself empty.
 */
package unnamed;

public class EmptyPluginExtension extends BasePlugin implements RawConfigAware, Emptiable {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
