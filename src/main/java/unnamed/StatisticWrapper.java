/*
 * Statistics artifact that passes every commit to the base implementation. For the Power and
 * networkStat modules only, it also sends the dimension and measure maps to analytics when the
 * user-level check passes, and writes them to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.taurus.rimetimpl.StatisticWrapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticWrapper extends StatisticWrapperImpl {
  private PerformanceConfig config;
  private static List<String> enableStatName = new ArrayList<>();

  static {
    enableStatName.add("Power");
    enableStatName.add("networkStat");
  }

  public StatisticWrapper(Context context,PerformanceConfig config) {
    super(context);
    this.config = config;
  }

  @Override
  public void commitCountEvent(String module, String module2, String module3, double aDouble) {
    super.commitCountEvent(module, module2, module3, aDouble);
  }

  @Override
  public void commit(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet measureValues) {
    // The base commit runs first for every module; the allow-list only limits the extra reporting
    // below.
    super.commit(module, monitorPoint, dimensionValues, measureValues);
    if (!isAllowed(module)) {
      return;
    }

    // A null config skips analytics, but the message is still logged.
    if(config != null && VipChecker.isRestricted(config.userLevel)){
      HashMap<String,String> map = new HashMap<>();
      map.put("monitorType","performance");
      map.put("dimensionValues",dimensionValues.getMap().toString());
      map.put("measureValues",measureValues.getMap().toString());
      Analytics.getInstance().track(module, monitorPoint, map);
    }
    // Built from each value set's map toString, so the format follows the map's own text form.
    String message =  "[" + module + "]-[" + monitorPoint + "]-[dimensionValues]:" + dimensionValues.getMap().toString() + "-[measureValues]:" +measureValues.getMap().toString();
    if (PerformanceMonitor.getInstance().isDebuggable()) {
      Log.e("THealth", message);
    }
    Logger3.info("PERFORMANCE", "StatisticWrapper", message);
  }

  private boolean isAllowed(String tag) {
    return enableStatName.contains(tag);
  }
}
