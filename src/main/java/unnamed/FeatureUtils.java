package unnamed;

import com.alibaba.taurus.config.ConfigService;

/** Feature switches of the calendar, read from the config center. */
public class FeatureUtils {
    /** Weather on week cells; off unless the config turns it on. */
    public static boolean isWeatherEnabled() {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        return configService != null && configService.getBoolean("calendar", "weather_enabled", false);
    }
}
