/*
 * Extends the base log trace so that, after the base handling, info messages from traces named
 * power_de or networkStats are also written to the app log with the trace name as a prefix.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.impl.trace.LogTrace;

import java.util.ArrayList;
import java.util.List;

public class PerformanceLogTrace extends LogTrace {
  private final String tag = "LogTraceExt";
  private String traceName;

  private static List<String> enableTraceName = new ArrayList<>();

  static {
    enableTraceName.add("power_de");
    enableTraceName.add("networkStats");
  }

  @Override
  public void startTrace(String pointer, String point, String... args) {
    super.startTrace(pointer, point, args);
    // The latest startTrace pointer decides whether later info calls are echoed; before any
    // startTrace it is null, and nothing is echoed.
    this.traceName = pointer;
  }

  @Override
  public void info(String... args) {
    super.info(args);
    if (!isAllowed(traceName)) {
      return;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("[").append(traceName).append("] ");

    // Args are joined with no separator: args a and b under networkStats give "[networkStats] ab".
    for (String arg : args) {
      sb.append(arg);
    }
    String message = sb.toString();
    if (PerformanceMonitor.getInstance().isDebuggable()) {
      Log.e("THealth", message);
    }
    Logger3.info("PERFORMANCE", tag, message);
  }

  private boolean isAllowed(String tag) {
    return enableTraceName.contains(tag);
  }
}
