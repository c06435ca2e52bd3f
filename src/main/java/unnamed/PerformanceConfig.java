/*
 * Monitoring switches and limits parsed from the performance_config JSON; these field values are
 * the defaults.
 */
package unnamed;

public class PerformanceConfig {
  public boolean enabled = false;
  public String userLevel = "vip";
  public boolean powerMonitor = false;
  public boolean statsMonitor = false;
  public int maxAlarmTotal = 800;
  public boolean olympicEnabled = false;
  public float olympicSample = 0.0001f;
}
