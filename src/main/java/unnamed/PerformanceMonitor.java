/*
 * Singleton that, in init, reads the performance_config string from the config service, parses it
 * into a PerformanceConfig and starts monitoring only if enabled is true. Starting saves monitor
 * switches to the default shared preferences, initializes the health artifact with an alarm
 * callback, registers the trace and statistics artifact fetchers and a power-abnormal observer,
 * and can also enable the Olympic exception monitor. Alarms and exceptions go to analytics only
 * when VipChecker.isRestricted accepts the configured user level. The debug flag from init also
 * decides console output in the other monitoring classes.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.health.Health;
import com.alibaba.doraemon.health.HealthWarner;
import com.alibaba.doraemon.observer.HealthMonitorObserver;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.config.ConfigService;

import java.util.HashMap;
import java.util.Map;

public class PerformanceMonitor {
  /**
   * Volatile so that the double-checked creation in getInstance publishes a fully built instance.
   */
  private static volatile PerformanceMonitor instance;
  private final String tag = "PerformanceMonitor";
  /**
   * Set by init. isDebuggable returns it for the other monitoring classes, and it is passed to the
   * health artifact when Olympic monitoring starts.
   */
  private boolean isDebug;

  public PerformanceMonitor() {
  }

  public static PerformanceMonitor getInstance() {
    if (instance == null) {
      synchronized (PerformanceMonitor.class) {
        if (instance == null) {
          instance = new PerformanceMonitor();
        }
      }
    }

    return instance;
  }

  public void init(Application application, boolean isDebug) {
    this.isDebug = isDebug;
    PerformanceConfig config = null;
    ConfigService configService = ServiceLocator2.get(ConfigService.class);
    String configStr = "";
    if (configService == null) {
      Logger3.warn("PERFORMANCE", "PerformanceMonitor", "Performance-->configService is null");
    } else {
      try {
        configStr = configService.getString("performance_config", "");
        // Any exception from reading or parsing leaves config null. The default config is then
        // used, and since enabled defaults to false, monitoring stays off.
        config = JSON.parseObject(configStr, PerformanceConfig.class);
      } catch (Exception ex) {
        // falls back to the default config below
      }
    }

    Logger3.info("PERFORMANCE", tag, "Performance-->perfCofnig = " + configStr);
    if (config == null) {
      config = new PerformanceConfig();
    }
    if (config.enabled) {
      startMonitors(application, config);
    }
  }

  void startMonitors(Application application, @NonNull PerformanceConfig config) {
    saveSettings(application,config);
    Health health = (Health) Doraemon.getArtifact("HEALTH");
    health.init(application);
    //设置监控回调
    health.addHealthWarner(new HealthWarner() {
      @Override
      public void warn(int errorId, Object... args) {
      }

      @Override
      public void robotAlarm(int errorId, Map<String, String> args) {
        Log.e("THealth", args.toString());
        // Analytics receives the alarm only when the user-level check passes; the log line below
        // is written either way.
        if (VipChecker.isRestricted(config.userLevel)) {
          HashMap<String, String> map = new HashMap<>();
          map.put("monitorType","performance");
          if(args != null && args.size() >= 0){
            map.putAll(args);
          }
          Analytics.getInstance().track("PERFORMANCE", "statistic_alarm",map);
        }
        Logger3.info("PERFORMANCE", tag, args.toString());
      }
    });
    health.startHealthStatistics();
    //注册其他的artifact
    TraceArtifactFetcher fetcher = new TraceArtifactFetcher();
    // One fetcher instance serves both trace names, so they share a single PerformanceLogTrace.
    Doraemon.registerArtifactFetcher("TRACE2", fetcher);
    Doraemon.registerArtifactFetcher("TRACE", fetcher);
    // The statistics fetcher and the power observer keep the config so they can apply the same
    // user-level check.
    Doraemon.registerArtifactFetcher("STATISTICS", new StatisticsArtifactFetcher(config));

    //开通功耗监控
    HealthMonitorObserver.getInstance().registerObserver(new PowerAbnormalObserver(config));
    //开通奥林匹克监控
    if (config.olympicEnabled) {
      enableOlympic(config);
    }
  }

  private void enableOlympic(PerformanceConfig config) {
    Health health = (Health) Doraemon.getArtifact("HEALTH");
    Map<String, Object> params = new HashMap<>();
    params.put("OlympicSample", config.olympicSample);
    params.put("isDebuggable", isDebug);
    // The sample rate and debug flag are passed to the health artifact as a parameter map.
    health.enableOlympic(params);

    ExceptionMonitor.getInstance().addListener(new ExceptionMonitor.ExceptionListener() {
      @Override
      public void onException(ExceptionEvent event) {
        // Null events are ignored. Other events go to analytics under their monitor point when the
        // level check passes, and they are printed to the console when init was given isDebug
        // true.
        if (event == null) {
          return;
        }

        if (VipChecker.isRestricted(config.userLevel)) {
          HashMap<String, String> map = new HashMap<>();
          map.put("monitorType","performance");
          map.put("pExceptionMessage",event.getExceptionMessage());
          Analytics.getInstance().track("PERFORMANCE", event.getMonitorPoint(), map);
        }
        if (isDebug) {
          Log.e("THealth", event.toString());
        }
      }
    });
  }

  private void saveSettings(Application application, PerformanceConfig config) {
    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    // The power and stats switches come from the config, both leak-report flags are always true,
    // and the alarm cap defaults to 800; apply writes asynchronously.
    editor.putBoolean("open_power_monitor", config.powerMonitor);
    editor.putBoolean("open_stats_monitor", config.statsMonitor);
    editor.putBoolean("Wifi_stat_Leak_report", true);
    editor.putBoolean("mobile_stats_Leak_report", true);
    editor.putInt("max_alarm_total_stats", config.maxAlarmTotal);
    editor.apply();
  }

  public boolean isDebuggable(){
    return isDebug;
  }
}
