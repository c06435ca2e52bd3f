/*
 * Serves app settings from three sources: Android string resources, JSON assets, and namespaced
 * entries held in ConfigRepository. It also decides per user or device whether gray values or
 * sampling apply. Plain namespace lookups go straight to the repository. The gray and tenant
 * lookups first call isGrayEnabled, which combines a user_config ratio, the last two digits of the
 * uid and the VIP status. When gray is on, a tenant_config entry wins over the value from
 * GrayFuncManager's general namespace; config changes reach general observers through the
 * delegate, and login events refresh GrayFuncManager.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.dinggov.util.DeviceInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.config.EnvConfig;
import com.alibaba.taurus.config.core.datacenter.ConfigSampling;
import com.alibaba.taurus.grayfunc.model.ConfigServiceDelegate;
import com.alibaba.taurus.grayfunc.model.UserInfo;
import com.alibaba.taurus.vip.model.VipStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ConfigServiceImpl implements ConfigService {

  private EnvConfig envConfig;

  private GrayDataProvider staffSource;

  /**
   * Callback object for the config core: a change batch is logged and then forwarded unchanged to
   * GeneralObserverRegistry, while start success and start failure are only logged.
   */
  private ConfigServiceDelegate delegate = new ConfigServiceDelegate() {
    @Override
    public void onConfigChanged(int architecture, String namespace, Map<String, String> changeData) {
      Logger3.info("config", "ConfigServiceImpl", "onConfigChanged:" + changeData);
      GeneralObserverRegistry.getInstance().dispatch(changeData);
    }

    @Override
    public void onConfigServiceStartedSuccess() {
      Logger3.info("config", "ConfigServiceImpl", "onConfigServiceStartedSuccess");
    }

    @Override
    public void onConfigServiceStartedFailure(int errCode, String errMsg) {
      Logger3.error("config", "ConfigServiceImpl", "onConfigServiceStartedFailure" + errCode + errMsg);
    }
  };

  /**
   * Cached sampling bucket per key.
   */
  private Map<String, Integer> bucketCache;

  /**
   * Starts the config bootstrap and subscribes to login events for each new instance; only a
   * LoginEvent whose status is 3 refreshes GrayFuncManager, and every other status is ignored.
   */
  public ConfigServiceImpl() {
    // Created before any sampling call reads it; it keeps one bucket per device id or per
    // org-and-user key for the life of this service.
    bucketCache = new HashMap<>();
    ConfigBootstrap.getInstance().start();
    ServiceLocator2.subscribe(LoginEvent.class, new EventListener() {
      @Override
      public void onMessage(ThreadModeOwner eventOwner) {
        // The cast relies on the subscription being made for LoginEvent.class only.
        handleLoginEvent((LoginEvent) eventOwner);
      }

      public void handleLoginEvent(LoginEvent event) {
        if (event.getStatus() == 3) {
          GrayFuncManager.getInstance().refresh();
        }
      }
    });
  }

  /**
   * Resolved once and then cached. A class name in debug_env_config_class_name selects an
   * EnvConfig built by reflection through its no-arg constructor; otherwise the EnvConfigImpl
   * singleton is used. A bad class name or a failing constructor is rethrown unchecked and nothing
   * is cached, so the next call tries again.
   */
  @Override
  public EnvConfig getEnvConfig() {
    if (envConfig != null) {
      return envConfig;
    }
    String className = ConfigReader.getString(ConfigR.string.debug_env_config_class_name);
    if (!TextUtils.isEmpty(className)) {
      try {
        envConfig = (EnvConfig) Class.forName(className).newInstance();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
      envConfig = EnvConfigImpl.getInstance();
    }
    return envConfig;
  }

  /**
   * Reads the resource as text and accepts only true or false in any letter case. For example,
   * "TRUE" gives true, while "yes", "1" or an empty string fall back to defaultValue.
   */
  @Override
  public boolean getBoolean(@StringRes int key, boolean defaultValue) {
    String value = AppContextHolder.getContext().getString(key);
    if (Boolean.TRUE.toString().equalsIgnoreCase(value)) {
      return true;
    } else if (Boolean.FALSE.toString().equalsIgnoreCase(value)) {
      return false;
    }
    return defaultValue;

  }

  /**
   * A null or empty resource string yields defaultValue; any other text, including whitespace
   * only, is returned as it is.
   */
  @Override
  public String getString(@StringRes int key, String defaultValue) {

    String result = AppContextHolder.getContext().getString(key);
    if (!TextUtils.isEmpty(result)) {
      return result;
    }

    return defaultValue;
  }

  /**
   * Opens the asset through the application context and joins its lines with no separator, so
   * lines "{" and "}" yield "{}" and line breaks are lost. When opening or reading fails, it logs
   * the path and returns null.
   */
  @Nullable
  @Override
  public String readAssetString(@NonNull Context context, @NonNull String assetPath) {
    InputStreamReader inputStreamReader = null;
    try {
      inputStreamReader = new InputStreamReader(context.getApplicationContext().getAssets().open(assetPath));
      BufferedReader reader = new BufferedReader(inputStreamReader);
      String line = "";
      StringBuilder result = new StringBuilder();
      while ((line = reader.readLine()) != null) {
        result.append(line);
      }
      return result.toString();
    } catch (IOException e) {
      Logger3.error("taurusConfig", "ConfigServiceImpl", "get string from path fail, path =" + assetPath);
    } finally {
      // Closing the reader also closes the asset stream beneath it; an error while closing is
      // dropped so it cannot replace the result already chosen.
      if (inputStreamReader != null) {
        try {
          inputStreamReader.close();
        } catch (IOException ignored) {
        }
      }
    }
    return null;
  }

  /**
   * Null when the asset cannot be read; otherwise the whole text is handed to fastjson's
   * parseObject.
   */
  @Nullable
  @Override
  public JSONObject readAssetJson(@NonNull Context context, @NonNull String assetPath) {
    String str = readAssetString(context, assetPath);
    if (str != null) {
      return JSON.parseObject(str);
    }
    return null;
  }

  /**
   * Gets the key attribute value.
   *
   * @param namespace app_config or user_config or tenant_config
   * @param key name
   * @param defaultValue Default value to return if this does not exist
   * @return the key attribute value
   */

  @Override
  public String getConfig(String namespace, @NonNull String key, String defaultValue) {
    ConfigEntity configEntity = ConfigRepository.getInstance().getEntity(namespace, key);
    // defaultValue is used only when the repository has no entry; an entry that exists returns its
    // stored value, even if that value is empty.
    if (configEntity == null) {
      return defaultValue;
    }
    return configEntity.getValue();
  }

  /**
   * Goes through the registered ConfigService instead of calling this instance directly, passing
   * the default as "true" or "false". Only a case-insensitive "true" gives true, so an existing
   * entry of "1" returns false even when defaultValue is true. With no registered service,
   * defaultValue is returned.
   */
  @Override
  public boolean getBoolean(String namespace, @NonNull String key, boolean defaultValue) {
    ConfigService configService = ServiceLocator2.getService(ConfigService.class);
    if (configService != null) {
      return "true".equalsIgnoreCase(configService.getConfig(namespace, key, defaultValue ? "true" : "false"));
    }
    return defaultValue;
  }


  @Override
  public String getGrayConfig(String namespace, @NonNull String key, String defaultValue) {
    // With gray on, the namespace argument is ignored and only general and tenant_config are
    // consulted; with gray off, this is the same lookup as getConfig.
    if (isGrayEnabled()) {
      //这里需要先从general中获取
      String grayValue = GrayFuncManager.getInstance().getString("general", key, defaultValue);
      ConfigEntity tenantEntity = ConfigRepository.getInstance().getEntity("tenant_config", key);
      if (tenantEntity == null) {
        //当企业没有配置时，使用general中的值
        return grayValue == null ? defaultValue : grayValue;
      }
      //当企业有配置时，使用企业配置的值
      return tenantEntity.getValue();
    }
    else
    {
      ConfigEntity configEntity = ConfigRepository.getInstance().getEntity(namespace, key);
      if (configEntity == null) {
        return defaultValue;
      }
      return configEntity.getValue();
    }
  }

  /**
   * Add a observer of the field in a namespace
   *
   * @param namespace app_config or user_config or tenant_config
   * @param observer the observer
   */
  @Override
  public void addObserver(String namespace, NamespaceObserver observer) {
    NamespaceObserverRegistry.getInstance().register(namespace, observer);
  }

  /**
   * Remove a observer of the field in a namespace
   *
   * @param namespace app_config or user_config or tenant_config
   */
  @Override
  public void removeObserver(String namespace, NamespaceObserver observer) {
    NamespaceObserverRegistry.getInstance().unregister(namespace, observer);
  }

  /**
   * Add a observer of the field in the general namespace
   *
   * @param key the key of config
   * @param observer the observer
   */
  @Override
  public void addGeneralObserver(String key, GeneralObserver observer) {
    // General observers are registered per key under the fixed general namespace, the same
    // registry that the delegate's onConfigChanged dispatches to.
    GeneralObserverRegistry.getInstance().register("general", key, observer);
  }

  @Override
  public String getTenantConfig(@NonNull String key, String defaultValue) 
  {
    // Same decision as getGrayConfig with the namespace fixed to tenant_config. With gray on, a
    // tenant entry wins; without one, the general gray value is returned, or defaultValue when
    // that value is null.
    if (isGrayEnabled()) {
      String generalValue = GrayFuncManager.getInstance().getString("general", key, defaultValue);
      ConfigEntity entity = ConfigRepository.getInstance().getEntity("tenant_config", key);
      if (entity == null) {
        return generalValue != null ? generalValue : defaultValue;
      }
      return entity.getValue();
    } else {
      ConfigEntity entity = ConfigRepository.getInstance().getEntity("tenant_config", key);
      if (entity == null) {
        return defaultValue;
      }
      return entity.getValue();
    }
  }

  @Override
  public String getValue(@NonNull String key) 
  {
    return "";
  }

  /**
   * Gets the key attribute value.
   *
   * @param key name
   * @param defaultValue Default value to return if this does not exist
   * @return the key attribute value
   */
  @Override
  public boolean getTenantBoolean(@NonNull String key, boolean defaultValue) {
    // With gray on, a missing tenant entry falls back to GrayFuncManager's general boolean; with
    // gray off, it falls back to defaultValue.
    if (isGrayEnabled()) {
      boolean grayValue = GrayFuncManager.getInstance().getBoolean("general", key, defaultValue);
      ConfigEntity entity = ConfigRepository.getInstance().getEntity("tenant_config", key);
      if (entity == null) {
        //当企业没有配置时，使用general中的值
        return grayValue;
      }
      //当企业有配置时，使用企业配置的值
      try {
        // Boolean.parseBoolean treats only "true", in any case, as true. A tenant value such as
        // "1" or "yes" therefore reads as false rather than falling back to defaultValue.
        return Boolean.parseBoolean(entity.getValue());
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      ConfigEntity entity = ConfigRepository.getInstance().getEntity("tenant_config", key);
      if (entity == null) {
        return defaultValue;
      }
      try {
        return Boolean.parseBoolean(entity.getValue());
      } catch (Exception e) {
        return defaultValue;
      }
    }
  }

  /**
   * Checks whether the current user or device falls into the configured sampling range.
   *
   * @param key name
   * @param type 0: app_config, sampled by device; otherwise tenant_config, sampled by user
   * @return true if sampled
   */
  @Override
  public boolean hitSampling(String key, int type) {
    // The stored value is ConfigSampling JSON with a two-element inclusive range and optional
    // white and black uid lists. Type 0 reads app_config and every other type reads tenant_config.
    // A missing or empty value, a range of any other length, or a parse error gives false.
    String value;
    if (type == 0) {
      value = getConfig("app_config", key, null);
    } else {
      value = getConfig("tenant_config", key, null);
    }
    if (TextUtils.isEmpty(value)) {
      return false;
    }
    try {
      ConfigSampling configSampling = JSON.parseObject(value, ConfigSampling.class);
      if (configSampling.range == null || configSampling.range.size() != 2) {
        return false;
      }
      String bucketKey;
      // Only type 1 samples by user; any other nonzero type still reads tenant_config but buckets
      // by device id. The white list is checked first, so a uid found in both lists is sampled.
      if (type == 1) {
        bucketKey = LoginManager.getInstance().getOrgId() + LoginManager.getInstance().getUid();

        if (configSampling.white != null && configSampling.white.contains(LoginManager.getInstance().getUid())) {
          return true;
        } else if (configSampling.black != null && configSampling.black.contains(LoginManager.getInstance().getUid())) {
          return false;
        }
      } else {
        bucketKey = DeviceInfo.getInstance().getDeviceId();
      }
      // Example: range [0, 999] admits buckets 0 through 999, which is 1000 of the 5000, so about
      // a fifth of keys are sampled. A min greater than max admits nothing.
      return inRange(configSampling.range.get(0), configSampling.range.get(1), bucketKey);
    } catch (Exception e) {
      Logger3.exception("config", "ConfigServiceImpl", "hitSampling:", e);
    }
    return false;
  }

  private boolean inRange(int min, int max, String bucketKey) {
    int bucket = bucketOf(bucketKey);
    return bucket >= min && bucket <= max;
  }

  /**
   * The first call for a key computes and caches its bucket; later calls for that key reuse the
   * cached value without reseeding.
   */
  private int bucketOf(String key) {
    Integer bucket = bucketCache.get(key);
    if (bucket == null) {
      long randomSeed = hashKey(key);
      // Buckets span 0 to 4999. Random is seeded from the key, so the same key always gives the
      // same bucket.
      bucket = new Random(randomSeed).nextInt(5000);
      bucketCache.put(key, bucket);
    }
    return bucket;
  }

  /**
   * Folds the id into a seed by multiplying by 10 and adding each code point. For "ab", 0*10+97 =
   * 97, then 97*10+98 = 1068. Null and empty ids both give 0, and long ids wrap around the long
   * range, which still yields a fixed seed for each id.
   */
  private long hashKey(String id) {
    if (id == null || "".equals(id)) {
      return 0;
    }
    long key = 0;
    int len = id.length();
    if (len > 0) {
      int idx = 0;
      do {
        key = key * 10 + id.codePointAt(idx);
      } while (++idx < len);
    }
    return key;
  }

  /**
   * Reads an integer percentage from user_config enable_gray_ratio, and 100 or more turns gray on
   * for everyone. Below 100, the user is included only when the uid's last two digits, read as a
   * number, are under the ratio and the VIP service reports NORMAL.
   */
  private boolean isGrayEnabled() {
    ConfigEntity configEntity = ConfigRepository.getInstance().getEntity("user_config", "enable_gray_ratio");
    if (null != configEntity) {

      // A missing entry, a non-numeric ratio, a null uid, or any other exception ends in false.
      try {
        int ratio = Integer.parseInt(configEntity.getValue());
        if (ratio >= 100) {
          return true;
        } else if (LoginManager.getInstance() == null) {
          return false;
        }
        int decimals = 100;

        // the last two digits of the uid decide the gray bucket
        String uid = LoginManager.getInstance().getUid();
        try {
          if (uid.length() > 2) {
            uid = uid.substring(uid.length() - 2);
          }

          decimals = Integer.parseInt(uid);
        } catch (NumberFormatException ign) {
        }
        // isVip starts true, so the user stays out of gray when no VipService is registered or
        // when the status is null or anything other than NORMAL.
        boolean isVip = true;
        VipService vipService = ServiceLocator2.getService(VipService.class);
        if (vipService != null) {
          VipStatus vipStatus = vipService.getVipStatus();
          if (vipStatus != null && vipStatus == VipStatus.NORMAL) {
            isVip = false;
          }
        }

        return decimals < ratio && !isVip;
      } catch (Exception igno) {
      }
    }
    return false;
  }

  @Override
  public void initGrayService() {
    UserInfo info = new UserInfo();
    info.appVersion = AppContextHolder.getAppVersion();
    info.mainOrgId = "";
    info.osVersion = DeviceInfo.getInstance().getOsVersion();
    info.osType = "android";
    info.uid = LoginManager.getInstance().getUid();

    GrayFuncManager.getInstance().init(AppContextHolder.getApplication());
    GrayFuncManager.getInstance().setUserInfo(info);
    staffSource = new GrayDataProvider();
    GrayFuncManager.getInstance().reset();
    GrayFuncManager.getInstance().setDataProvider(staffSource);
    GrayFuncManager.getInstance().start();
  }
}
