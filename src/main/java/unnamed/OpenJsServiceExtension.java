package unnamed;

/**
 * Keeps the base refusals, and isEmpty is always true.
 */
public class OpenJsServiceExtension extends OpenJsService implements RawConfigAware, Emptiable {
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
