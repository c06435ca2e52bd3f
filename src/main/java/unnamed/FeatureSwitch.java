package unnamed;

import com.alibaba.taurus.config.ConfigService;

/** Feature switches: app_config booleans, the default when no config service is there. */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(String key, boolean defaultValue) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        return configService == null ? defaultValue : configService.getBoolean("app_config", key, defaultValue);
    }
}
