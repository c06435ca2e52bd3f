package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.config.EnvConfig;

/**
 * Network environment hosts, read from assets/taurus/config/release.json.
 */
public class EnvConfigImpl implements EnvConfig {

  /**
   * Environment configuration information.
   */
  private JSONObject config;

  /**
   * The holder class is initialized on first call, so the JVM builds the single instance lazily
   * and only once, even across threads.
   */
  public static EnvConfig getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Needs the app context and a registered ConfigService before first use. A missing asset leaves
   * config null.
   */
  private EnvConfigImpl() {
    init(AppContextHolder.getContext());
  }

  static class Holder {
    static final EnvConfig INSTANCE = new EnvConfigImpl();

    private Holder() {}
  }

  private void init(@NonNull Context context) {

    loadReleaseConfig(context);

  }

  private void loadReleaseConfig(@NonNull Context context) {
    config = ServiceLocator2.getService(ConfigService.class).readAssetJson(context, "taurus/config/release.json");
  }

  /**
   * @param envType Host type: 1 or 6 login, 2 gateway, 3 file upload, 4 file download,
   * 5 long link, 7 long link (lws).
   *
   * @return The address value, or null for an unknown type.
   */
  @Override
  public String getHost(int envType) {
    // Types 1 and 6 share the login host. An unknown type, an absent key or no asset gives null.
    if (config == null) {
      return null;
    }
    switch (envType) {
      case 1:
      case 6:
        return config.getString("login_host");
      case 2:
        return config.getString("gateway_host");
      case 3:
        return config.getString("file_upload_host");
      case 4:
        return config.getString("file_download_host");
      case 5:
        return config.getString("long_link_host");
      case 7:
        return config.getString("long_link_host_lws");
    }
    return null;
  }

  /**
   * Get Environment configuration information.
   *
   * @return The Environment configuration information.
   */
  @Nullable
  @Override
  public JSONObject getConfig() {
    return config;
  }

  /**
   * Get the environment type from the configured name.
   *
   * @return 1 for daily, 2 for pre-release, 0 otherwise
   */
  @Override
  public int getEnvType() {
    if (config != null) {
      // Substrings are checked in order, so a name containing both markers returns 1. A null
      // config also returns 0.
      final String name = config.getString("name");
      if (!TextUtils.isEmpty(name)) {
        if (name.contains("日常")) {
          return 1;
        } else if (name.contains("预发")) {
          return 2;
        }
      }
    }
    return 0;
  }


}
