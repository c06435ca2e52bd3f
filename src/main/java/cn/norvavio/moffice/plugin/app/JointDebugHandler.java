/*
 * Supplies a floating badge and a warning dialog for a time-limited test build whose start time
 * comes from the app configuration. getBuildJointDebugView decides what to show. With no
 * configured time nothing appears, and an expired time shows a dialog whose dismissal finishes the
 * activity. A valid time returns one cached badge that reopens the dialog when tapped. The badge
 * and dialog share the jointDebugView field: the dialog hides it while open and restores it
 * afterwards, and onDestroy detaches and clears it so the next call builds a new one.
 */
package cn.norvavio.moffice.plugin.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.taurus.R;

import cn.norvavio.moffice.common.klayout.LayoutInflater;
import cn.norvavio.moffice.common.klayout.ViewNode;
import cn.norvavio.moffice.open.sdk.WPSView;
import cn.norvavio.moffice.open.sdk.interf.IPreBuildJointDebugHandler;
import cn.norvavio.moffice.plugin.app.persistent.KSharedPreferences;
import cn.norvavio.moffice.plugin.flavor.CustomAppConfig;
import cn.norvavio.moffice.util.DisplayUtil;
import cn.norvavio.moffice.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class JointDebugHandler implements IPreBuildJointDebugHandler {

    /**
     * Badge view built lazily by getBuildJointDebugView and reused until onDestroy; null means it
     * is not built yet or has already been released.
     */
    private View jointDebugView;

    /**
     * Declarative description of the badge, a 70dp square image with 6dp padding, which
     * LayoutInflater.inflate turns into a real view.
     */
    private static final ViewNode debugBadgeNode = new ViewNode() {
        {
            view = ImageView.class;
            attribute = buildAttribute(new HashMap<String, Object>() {
                {
                    put("layout_width", "70dp");
                    put("layout_height", "70dp");
                    put("scaleType", "fitCenter");
                    put("src", "wps_lite_build_joint_debug");
                    put("effect", true);
                    put("padding", "6dp");
                }
            });
        }
    };

    /**
     * Reads the application's label resource through the package manager; any failure, such as a
     * missing or zero label id, falls back to the literal "APP". Only the expired-build message
     * uses it.
     */
    private static synchronized String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "APP";
        }
    }

    /**
     * Picks the message before building the dialog. While the build is valid the message names the
     * expiry time; once it has expired, the message asks the user to remove this build and get the
     * current one, naming the app label.
     */
    private void showDebugDialog(WPSView wpsView) {
        String content = isJointDebugValid() ?
                String.format("这是测试联调版本，%s到期，到期后将无法正常运行。请联调结束后及时删除测试版本，同时勿传播勿外泄！", getExpireTimeText())
                : String.format("测试联调版本已过有效期，请和WPS开发确认最新联调进度，如已联调结束请及时删除此版本后获取最新%s版本使用！", getAppLabel(wpsView.getContext()));
        // Hide the badge so it does not sit above the dialog; the dismiss listener brings it back.
        if (jointDebugView != null) {
            jointDebugView.setVisibility(View.GONE);
        }
        final Activity activity = wpsView.getActivity();
        // Validity is captured once here, so a build that expires while the dialog is open still
        // restores the badge instead of finishing the activity.
        final boolean isValid = isJointDebugValid();
        final Dialog dialog = new Dialog(wpsView.getContext(), R.style.wps_lite_custom_dialog);
        // Outside touches do not close the dialog, so the user has to press a button or back to
        // leave it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.wps_lite_permission_define_dialog);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.config_dialog_title);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.config_dialog_content);
        TextView dialogSure = (TextView) dialog.findViewById(R.id.config_dialog_sure);
        TextView dialogCancal = (TextView) dialog.findViewById(R.id.config_dialog_cancal);
        dialogSure.setPadding(0, DisplayUtil.dip2px(activity, 10.0F),
                0, DisplayUtil.dip2px(activity, 10.0F));
        dialogCancal.setPadding(0, DisplayUtil.dip2px(activity, 10.0F),
                0, DisplayUtil.dip2px(activity, 10.0F));
        UIUtil.setBackground(dialog.findViewById(R.id.config_dialog_layout),
                new GradientDrawable() {
                    {
                        setCornerRadius(UIUtil.dip2px(activity, 3.0F));
                        setColor(activity.getResources()
                                .getColor(android.R.color.white));
                    }
                });
        // Right-to-left layouts mirror the text alignment of the two buttons.
        if (DisplayUtil.isRTL()) {
            dialogSure.setGravity(Gravity.LEFT);
            dialogCancal.setGravity(Gravity.RIGHT);
        } else {
            dialogSure.setGravity(Gravity.RIGHT);
            dialogCancal.setGravity(Gravity.LEFT);
        }
        dialogTitle.setText("测试版本");
        dialogContent.setText(content);
        dialogSure.setText("确定");
        dialogCancal.setText("取消");
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both buttons lead through dismissal, so this listener is where the outcome is decided:
        // an expired build closes the hosting activity, and a valid one shows the badge again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isValid) {
                    activity.finish();
                    return;
                }
                if (jointDebugView != null) {
                    jointDebugView.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Treats the configured value as the start time in epoch milliseconds and allows seven days
     * (604,800,000 ms) after it. For example, a start of 1,700,000,000,000 stays valid until the
     * current time passes 1,700,604,800,000. An empty or unparsable value counts as invalid.
     */
    private static boolean isJointDebugValid() {
        try {
            final String debugJointTime = CustomAppConfig.getDebugJointTime();
            if (TextUtils.isEmpty(debugJointTime)) {
                return false;
            }
            final long endDate = Long.valueOf(debugJointTime);
            return endDate + 7 * 24 * 60 * 60 * 1000L > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Formats the start time plus seven days using the default locale and time zone. If the value
     * cannot be parsed, it falls back to a relative "in 7 days" text.
     */
    private static String getExpireTimeText() {
        try {
            long startDate = Long.parseLong(CustomAppConfig.getDebugJointTime());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    new Date(startDate + 7 * 24 * 60 * 60 * 1000L));
        } catch (Exception e) {
            return "7天后";
        }
    }

    @Override
    public View getBuildJointDebugView(final WPSView wpsView) {
        // No configured time means this is not a test build, so there is no badge and no dialog.
        if (!!TextUtils.isEmpty(CustomAppConfig.getDebugJointTime())) {
            return null;
        }
        // Expired builds get no badge; dismissing the dialog then finishes the activity.
        if (!isJointDebugValid()) {
            showDebugDialog(wpsView);
            return null;
        }
        // Repeat calls return the same badge instead of inflating a second one.
        if (jointDebugView != null) {
            return jointDebugView;
        }
        jointDebugView = LayoutInflater.inflate(wpsView.getContext(), debugBadgeNode);
        if (jointDebugView == null) {
            return null;
        }
        jointDebugView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDebugDialog(wpsView);
            }
        });
        // A stored preference flag makes the first-launch dialog appear once per app data rather
        // than once per activity. The flag is checked only when the badge is freshly inflated.
        String preStr = KSharedPreferences.get(wpsView.getContext(), "wps_lite_first_come_in").getString("build_joint_handler", "");
        if (TextUtils.isEmpty(preStr)) {
            showDebugDialog(wpsView);
            KSharedPreferences.get(wpsView.getContext(), "wps_lite_first_come_in").edit().putString("build_joint_handler", "show").apply();
        }
        return jointDebugView;
    }

    /**
     * Removes the badge from whatever parent holds it and drops the reference, so a later
     * getBuildJointDebugView inflates a fresh one for the new context.
     */
    @Override
    public void onDestroy() {
        if (jointDebugView == null) {
            return;
        }
        if (jointDebugView.getParent() instanceof ViewGroup) {
            ((ViewGroup) jointDebugView.getParent()).removeView(jointDebugView);
        }
        jointDebugView = null;
    }
}
