/*
 * Supplies the PerformanceLogTrace artifact: getArtifact creates one lazily, while init always
 * replaces it after calling PerformanceLogTrace.init.
 */
package unnamed;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class TraceArtifactFetcher implements ArtifactFetcher {
  private PerformanceLogTrace logTrace;

  @Override
  public Object getArtifact() {
    if (logTrace == null) {
      PerformanceLogTrace.init();
      logTrace = new PerformanceLogTrace();
    }
    return logTrace;
  }

  @Override
  public void init(Context context) {
    PerformanceLogTrace.init();
    logTrace = new PerformanceLogTrace();
  }
}
