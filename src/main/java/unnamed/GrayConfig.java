/*
 * Reports a flag as on only when the registered ConfigService returns exactly "true",
 * case-sensitive; a missing entry or a missing service gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.taurus.config.ConfigService;

public class GrayConfig {

  public static boolean isEnabled(String namespace, String key) {
    ConfigService configService = ServiceLocator2.getService(ConfigService.class);
    if (configService != null) {
      return TextUtils.equals("true", configService.getConfig(namespace, key, "false"));
    }
    return false;
  }
}
