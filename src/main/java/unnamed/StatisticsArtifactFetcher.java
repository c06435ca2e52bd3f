/*
 * Creates a single StatisticWrapper with the monitoring config, lazily. init uses the given
 * context, while getArtifact called before init uses AppContextHolder's context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class StatisticsArtifactFetcher implements ArtifactFetcher {
  private StatisticWrapper statistics;
  private PerformanceConfig config;
  public StatisticsArtifactFetcher(PerformanceConfig config) {
    this.config = config;
  }

  @Override
  public Object getArtifact() {
    if (statistics == null) {
      statistics = new StatisticWrapper(AppContextHolder.getContext(),config);
    }
    return statistics;
  }

  @Override
  public void init(Context context) {
    if (statistics == null) {
      statistics = new StatisticWrapper(context,config);
    }
  }
}
