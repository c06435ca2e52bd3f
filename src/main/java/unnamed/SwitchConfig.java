package unnamed;

import com.alibaba.taurus.config.ConfigService;

/** Remote feature switches, read from the app's ConfigService; the default when it is missing. */
public class SwitchConfig {
    public static boolean getBoolean(String key, boolean defaultValue) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        return configService == null ? defaultValue : configService.getBoolean(key, defaultValue);
    }
}
