/*
 * Builds a JSON report of today's usage for each non-system app. On API 22 and above it asks
 * UsageStatsManager for stats summed from local midnight to now. Each package is looked up and its
 * foreground time, a launch count read by reflection, and its mobile and Wi-Fi bytes over the same
 * window are recorded. The list becomes the request model's data and is serialized with
 * JsonUtils2; any exception gives an empty string.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.nationsky.emmsdk.base.model.AppUsageStats;
import com.nationsky.emmsdk.base.model.RequestInfoModel;
import com.nationsky.emmsdk.component.net.request.BaseRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public final class AppUsageStatsRequest extends BaseRequest {
    public AppUsageStatsRequest(int command, RequestParams2 requestParams, Context context) {
        super(requestParams, context);
        super.setCommand(command);
    }

    @Override
    public final String buildContent() {
        String result;
        try {
            RequestInfoModel requestInfoModel = createRequestInfoModel();
            List<AppUsageStats> appUsageList = null;
            // Below API 22 nothing is queried and data stays null, so the JSON carries no list.
            if (Build.VERSION.SDK_INT >= 22) {
                UsageStatsManager usageStatsManager =
                        (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                // Zeroing hour, minute, second and millisecond gives the start of the current day
                // in local time. At 14:30 the window runs from 00:00 to 14:30, and the same begin
                // and end bound the traffic lookups below.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long begin = calendar.getTimeInMillis();
                long end = System.currentTimeMillis();
                Map<String, UsageStats> usageStatsMap =
                        usageStatsManager.queryAndAggregateUsageStats(begin, end);
                if (null != usageStatsMap) {
                    appUsageList = new ArrayList<AppUsageStats>();
                    for (Map.Entry<String, UsageStats> entry : usageStatsMap.entrySet()) {
                        AppUsageStats appUsageStats = new AppUsageStats();
                        UsageStats tempStats = entry.getValue();
                        if (tempStats == null) {
                            continue;
                        }
                        // An entry is dropped when its package cannot be resolved, just as a null
                        // stats entry is dropped above.
                        PackageInfo apkInfo =
                                PackageUtils.getPackageInfo(tempStats.getPackageName());
                        if (apkInfo == null) {
                            continue;
                        }
                        // system apps are skipped
                        if ((apkInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                                <= 0) {
                            appUsageStats.pkgName = tempStats.getPackageName();
                            appUsageStats.appName =
                                    PackageUtils.getAppName(context,
                                            tempStats.getPackageName());
                            appUsageStats.version = apkInfo.versionName;
                            // Vendor is always a single space.
                            appUsageStats.vendor = " ";
                            appUsageStats.usageDuration = tempStats.getTotalTimeInForeground();
                            appUsageStats.usageCount = getLaunchCount(tempStats);
                            // The traffic lookups are keyed by the app's uid, not by its package
                            // name.
                            int uid = apkInfo.applicationInfo.uid;
                            appUsageStats.mobileData = NetworkStatsUtils.getUidMobileBytes(begin, end, uid);
                            appUsageStats.wifiData = NetworkStatsUtils.getUidWifiBytes(begin, end, uid);
                            appUsageList.add(appUsageStats);
                        }
                    }
                }
            }
            requestInfoModel.data = appUsageList;
            result = JsonUtils2.toJson(requestInfoModel);
        } catch (Exception e) {
            LogUtils.error("AppUsageStatsRequest",
                    "AppUsageStatsRequest exception:" + e);
            // Failure returns an empty string rather than null, unlike the XML-building requests
            // here.
            result = "";
        }
        LogUtils.info("AppUsageStatsRequest", result);
        return result;
    }

    /**
     * Reads the private mLaunchCount field of UsageStats through reflection. If the field is
     * absent, inaccessible or can't be read, the stack trace is printed and 0 is returned, so a
     * count of 0 can mean either no launches or no readable field.
     */
    private static int getLaunchCount(UsageStats usageStats) {
        try {
            Field f = usageStats.getClass().getDeclaredField("mLaunchCount");
            if (null != f) {
                f.setAccessible(true);
                return f.getInt(usageStats);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


}
