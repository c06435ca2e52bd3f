package unnamed;

import com.alibaba.taurus.config.ConfigService;

/** The IM connection switches of the app config ("im_config"); both are off unless set to "true". */
public class ImSwitches {
    public static boolean isMultiServerEnabled() {
        return isOn("enable_multi_server");
    }

    public static boolean isIpDirectEnabled() {
        return isOn("enable_ip_direct");
    }

    private static boolean isOn(String key) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        return configService != null && "true".equals(configService.getString("im_config", key, "false"));
    }
}
