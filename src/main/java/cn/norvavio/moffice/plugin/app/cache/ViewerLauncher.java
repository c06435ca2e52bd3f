/*
 * Opens a local file in a fixed external viewer package by sending a VIEW intent, and chooses the
 * form of the intent by platform version. openFile goes through openFileByVersion. On newer
 * platforms that method gets a content URI from MofficeFileProvider and builds the intent in
 * startViewIntent; otherwise openFileLegacy uses UriCompat.fromFile. Some build flavors reported
 * by CustomAppConfig add preview extras or target an activity found by findPreviewActivity.
 * Separate helpers read an activity's referrer, check whether a package is installed, and match a
 * package name against online module settings.
 */
package cn.norvavio.moffice.plugin.app.cache;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.norvavio.moffice.plugin.app.PluginEnvironment;
import cn.norvavio.moffice.plugin.app.provider.MofficeFileProvider;
import cn.norvavio.moffice.plugin.app.provider.UriCompat;
import cn.norvavio.moffice.plugin.flavor.CustomAppConfig;
import cn.norvavio.moffice.plugin.flavor.param.KOnLineParamsManager;
import cn.norvavio.moffice.plugin.flavor.param.wrapper.KParams;
import cn.norvavio.moffice.util.DeviceUtil;
import cn.norvavio.moffice.util.MIMETypeInflate;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public final class ViewerLauncher {
    /**
     * Any failure in the provider is turned into null, which openFileByVersion reports as false.
     */
    private static Uri getFileUri(String path, Context context) {
        try {
            return MofficeFileProvider.getUriForFile(context, path);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Reads the private mReferrer field of Activity by reflection. If the field is missing or
     * cannot be read, this returns "" instead of throwing.
     */
    public static String getReferrer(Activity activity) {
        try {
            Field mRefererField = Class.forName("android.app.Activity").getDeclaredField("mReferrer");
            mRefererField.setAccessible(true);
            return (String) mRefererField.get(activity);
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Returns packageName when it is listed for this build, otherwise null. For the flavor tested
     * first here, the name is returned without any lookup, even when it is null.
     */
    public static String findConfiguredPackage(String packageName) {
        if (CustomAppConfig.isQuark()) {
            return packageName;
        }
        // A null list from the online config means nothing is configured, so no package matches.
        List<KParams.ModuleParams> list = KOnLineParamsManager.getInstance().getProjectConfig().getModuleBeansFromMG(1204);
        if (list == null) {
            return null;
        }
        for (KParams.ModuleParams next : list) {
            // An entry applies only if its channel_ids equals this build's channel id and both the
            // app version code and the SDK level reach its minimums. Those minimums default to 100
            // and 21 when the entry does not set them. For example, on SDK 23 an entry with
            // android_version 26 is skipped.
            if (TextUtils.equals(next.getStringModuleValue("channel_ids"), PluginEnvironment.getInstance().getChannelId()) && PluginEnvironment.getInstance().getVersionCode() >= next.getIntModuleValue("version_code", 100) && Build.VERSION.SDK_INT >= next.getIntModuleValue("android_version", 21)) {
                List<String> list2 = (List) next.getModuleValueToType("package_names", new TypeToken<List<String>>() {
                }.getType());
                if (list2 != null) {
                    for (String next2 : list2) {
                        // Empty names never match, so an empty packageName always leads to null. A
                        // returned string always equals the input.
                        if (!TextUtils.isEmpty(next2) && !TextUtils.isEmpty(packageName) ? next2.equals(packageName) : false) {
                            return next2;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds and starts the VIEW intent for a content URI. A NameNotFoundException from the
     * activity lookup propagates up to openFile, which returns false.
     */
    private static void startViewIntent(Context context, String path, Uri fileUri) throws PackageManager.NameNotFoundException {
        Intent viewIntent = new Intent();
        Bundle extras = new Bundle();
        viewIntent.addFlags(268435456);
        // Two extra flags are added only on SDK 24 and later, and only when the URI text contains
        // the caller's own package name.
        if (Build.VERSION.SDK_INT >= 24 && fileUri != null && !TextUtils.isEmpty(fileUri.toString()) && fileUri.toString().contains(context.getPackageName())) {
            viewIntent.addFlags(1);
            viewIntent.addFlags(2);
        }
        viewIntent.setAction("android.intent.action.VIEW");
        // Flavor-specific preview extras; at most one of them is added.
        if (CustomAppConfig.isXiaomi()) {
            viewIntent.putExtra("wpsIsPreview", 1);
        } else if (CustomAppConfig.isOppo()) {
            viewIntent.putExtra("oplusPreview", 1);
        }
        // For this flavor an explicit preview activity is targeted when one is found. Otherwise,
        // as for every other flavor, the intent is limited to the viewer package.
        if (CustomAppConfig.isAmazon()) {
            ComponentName preComponent = findPreviewActivity(context);
            if (preComponent != null) {
                viewIntent.setComponent(preComponent);
                viewIntent.setData(fileUri);
                viewIntent.setDataAndType(fileUri, MIMETypeInflate.getMimeType(path));
                viewIntent.putExtras(extras);
                context.startActivity(viewIntent);
                return;
            }
            viewIntent.setPackage("cn.norvavio.moffice_eng");
            viewIntent.setData(fileUri);
            viewIntent.setDataAndType(fileUri, MIMETypeInflate.getMimeType(path));
            viewIntent.putExtras(extras);
            context.startActivity(viewIntent);
            return;
        }
        viewIntent.setPackage("cn.norvavio.moffice_eng");
        viewIntent.setData(fileUri);
        viewIntent.setDataAndType(fileUri, MIMETypeInflate.getMimeType(path));
        viewIntent.putExtras(extras);
        context.startActivity(viewIntent);
    }

    public static boolean isOfficeInstalled(Context context) {
        return isPackageInstalled(context, "cn.norvavio.moffice_eng");
    }

    /**
     * Both branches call openFileByVersion and return false on any Throwable, including a failed
     * startActivity. A true result means only that startActivity returned.
     */
    public static boolean openFile(Context context, String str) {
        if (DeviceUtil.isAndroidR()) {
            return openFileSafely(context, str);
        }
        try {
            return openFileByVersion(context, str);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Scans the viewer package's activities for the preview activity by its full or short class
     * name. It throws NameNotFoundException when that package is absent and returns null when no
     * such activity is listed.
     */
    private static ComponentName findPreviewActivity(Context context) throws PackageManager.NameNotFoundException {
        for (ActivityInfo activityInfo : context.getPackageManager().getPackageInfo("cn.norvavio.moffice_eng", 1).activities) {
            if ("cn.norvavio.moffice.documentmanager.PreStartActivity2".equals(activityInfo.name)) {
                return new ComponentName("cn.norvavio.moffice_eng", "cn.norvavio.moffice.documentmanager.PreStartActivity2");
            }
            if ("PreStartActivity2".equals(activityInfo.name)) {
                return new ComponentName("cn.norvavio.moffice_eng", activityInfo.name);
            }
        }
        return null;
    }

    private static boolean openFileSafely(Context context, String str) {
        try {
            return openFileByVersion(context, str);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns false only when no content URI could be made. Other failures are thrown for openFile
     * to catch.
     */
    private static boolean openFileByVersion(Context context, String str) throws PackageManager.NameNotFoundException {
        if (DeviceUtil.isAndroidN()) {
            Uri fileUri = getFileUri(str, context);
            if (fileUri == null) {
                return false;
            }
            startViewIntent(context, str, fileUri);
        } else {
            openFileLegacy(context, str);
        }
        return true;
    }

    /**
     * Path for older platforms: a file URI from UriCompat is used, both grant flags are always
     * set, and the preview extra is added for every flavor.
     */
    private static void openFileLegacy(Context context, String path) throws PackageManager.NameNotFoundException {
        Intent viewIntent = new Intent();
        viewIntent.setAction("android.intent.action.VIEW");
        viewIntent.addCategory("android.intent.category.DEFAULT");
        viewIntent.addFlags(1);
        viewIntent.addFlags(2);
        Bundle extras = new Bundle();
        if (CustomAppConfig.isAmazon()) {
            ComponentName pre = findPreviewActivity(context);
            if (pre != null) {
                viewIntent.setComponent(pre);
            } else {
                viewIntent.setPackage("cn.norvavio.moffice_eng");
            }
        } else {
            viewIntent.setPackage("cn.norvavio.moffice_eng");
        }
        viewIntent.putExtra("wpsIsPreview", 1);
        viewIntent.setDataAndType(UriCompat.fromFile(new File(path), context), MIMETypeInflate.getMimeType(path));
        viewIntent.putExtras(extras);
        context.startActivity(viewIntent);
    }

    /**
     * Returns false for an empty name, an unknown package or a null PackageInfo, and true
     * otherwise.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isInstalled = true;
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) == null) {
                isInstalled = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return isInstalled;
    }
}
