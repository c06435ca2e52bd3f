/*
 * Maps a configured user level to whether reporting applies. "vip" requires VIP status, "normal"
 * requires non-VIP status, and any other level, including null, always applies.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.taurus.vip.model.VipStatus;

public class VipChecker {
  public static boolean isVip() {
    VipService vipService = ServiceLocator2.get(VipService.class);
    if (vipService != null) {
      VipStatus status = vipService.getStatus();
      if (VipStatus.VIP.equals(status)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isRestricted(String level) {
    if (TextUtils.equals("vip", level)) {
      return isVip();
    } else if (TextUtils.equals("normal", level)) {
      return !isVip();
    }
    return true;
  }
}
