/*
 * Builds a JSON traffic report: an optional per-app traffic list plus a device record with today's
 * date, the device ID, and Wi-Fi and mobile byte totals. On API 23 and above the totals come from
 * NetworkStatsUtils over the TrafficStatsHelper window. Below that, the helper refreshes and lists
 * per-app traffic, and both totals come from TrafficPrefs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.nationsky.emmsdk.base.model.RequestInfoModel;
import com.nationsky.emmsdk.component.net.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class NetTrafficListRequest extends BaseRequest {
	private static final String TAG = "kkh";

	public NetTrafficListRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		String result = "";
		try {
			RequestInfoModel requestInfoModel = createRequestInfoModel();

			List<AppTrafficInfo> appTrafficList;
			long deviceWifiTraffic;
			long deviceMobileTraffic;
			if (Build.VERSION.SDK_INT >= 23) {
				TrafficStatsHelper.getStartTime();
				TrafficStatsHelper.getEndTime();
				// Without usage-stats permission the app list is null, and with it an empty list
				// is sent.
				if (!PermissionUtils.hasUsageStatsPermission(GlobalContext.context)) {
					appTrafficList = null;
				} else {
					GlobalContext.context.getPackageManager();
					appTrafficList = new ArrayList<AppTrafficInfo>();
				}
				deviceWifiTraffic = NetworkStatsUtils.getWifiBytes(TrafficStatsHelper.getStartTime(), TrafficStatsHelper.getEndTime());
				deviceMobileTraffic = NetworkStatsUtils.getMobileBytes(TrafficStatsHelper.getStartTime(), TrafficStatsHelper.getEndTime());
				// A Wi-Fi total of 0 is replaced by the last value saved in TrafficPrefs, and a
				// non-zero total is saved for next time. The mobile total is used as read, even
				// when it is 0.
				if (deviceWifiTraffic == 0) {
					deviceWifiTraffic = TrafficPrefs.getWifiTraffic();
				} else {
					TrafficPrefs.setWifiTraffic(deviceWifiTraffic);
				}
			} else {
				TrafficStatsHelper.updateAppTraffic(this.context);
				appTrafficList = TrafficStatsHelper.getAppTrafficList(this.context);
				deviceWifiTraffic = TrafficPrefs.getWifiTraffic();
				deviceMobileTraffic = TrafficPrefs.getMobileTraffic();
			}

			TrafficReport trafficList = new TrafficReport();
			trafficList.appTrafficList = appTrafficList;
			
			DeviceTrafficInfo deviceTrafficInfo = new DeviceTrafficInfo();
			deviceTrafficInfo.date = DateUtils.getCurrentDate();
			deviceTrafficInfo.wifiTraffic = deviceWifiTraffic;
			deviceTrafficInfo.mobileTraffic = deviceMobileTraffic;
			deviceTrafficInfo.deviceId = DeviceInfoUtils.getDeviceId(this.context);
			trafficList.deviceTraffic = deviceTrafficInfo;
			
			requestInfoModel.data = trafficList;
			result = JsonUtils2.toJson(requestInfoModel);
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			// Any failure gives an empty string.
			result = "";
		}
		LogUtils.info("NetTrafficListRequest", result);
		return result;
	}
}
