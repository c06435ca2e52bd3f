/*
 * Callbacks for a device scan: start and stop of scanning, and a device entering, leaving or
 * changing within range, with an info model passed on enter and change.
 */
package unnamed;

import com.alibaba.android.dingtalk.guardinterface.DeviceModelBean;
import com.alibaba.android.dingtalk.smartwork.idl.model.DingAtmInfoModel;

public interface DeviceRangeListener {

  void onStartScan();

  void onStopScan();

  void onEnterRange(DeviceModelBean enterDevice, DingAtmInfoModel dingUUIDEntity);

  void onExitRange(DeviceModelBean exitDevice);

  void onRangeChange(DeviceModelBean updateDevice, DingAtmInfoModel dingUUIDEntity);

}
