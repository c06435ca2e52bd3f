/*
 * Receives power-abnormal events from the health monitor observer. Each event is reported to
 * analytics under POWER_ plus its module when the user-level check passes, and is always logged.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.observer.HealthMonitorObserver;
import com.alibaba.doraemon.observer.PowerAbnormalModel;

import java.util.HashMap;
import java.util.List;

public class PowerAbnormalObserver implements HealthMonitorObserver.Observer {

  private PerformanceConfig config;

  public PowerAbnormalObserver(PerformanceConfig config) {
    this.config = config;
  }

  @Override
  public void onPowerAbnormal(PowerAbnormalModel model) {
    if (model == null) {
      return;
    }

    StringBuilder uriBuilder = new StringBuilder();
    // Each uri gets a leading colon, so [a, b] becomes ":a:b"; no uris give an empty string.
    if (model.uris != null && model.uris.size() > 0) {
      List<String> list = model.uris;
      if (list != null) {
        for (String uri : list) {
          uriBuilder.append(":");
          uriBuilder.append(uri);
        }
      }
    }

    if (config != null && VipChecker.isRestricted(config.userLevel)) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("monitorType","performance");
      params.put("arg",model.arg);
      params.put("value",""+model.value);
      params.put("uri",uriBuilder.toString());
      Analytics.getInstance().track("POWER_"+model.module, model.monitorPoint, params);
    }
    // Logged whatever the level check says; the uri string is appended only in the app log line,
    // not the console one.
    String message = "[POWER_"+model.module+"]-[" + model.monitorPoint + "]-[" + model.arg + "]-[" + model.value + "]";

    if (PerformanceMonitor.getInstance().isDebuggable()) {
      Log.e("THealth", message);
    }
    Logger3.info("PERFORMANCE", "HealthObserver", message+"-" +uriBuilder.toString());
  }
}
