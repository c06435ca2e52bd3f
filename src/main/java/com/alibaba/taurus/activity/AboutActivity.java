package com.alibaba.taurus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.dinggov.ui.BaseActionBarActivity;
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet;
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem;
import com.alibaba.taurus.config.ConfigService;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;

import unnamed.AppContextHolder;
import unnamed.AppInfoUtils;
import unnamed.ClickUtils;
import unnamed.ConfigReader;
import unnamed.FeatureSwitch;
import unnamed.R;
import unnamed.Router;
import unnamed.ServiceLocator2;
import unnamed.UpgradeService;
import unnamed.UriNavigator;

/**
 * 关于界面
 */
@Route(path = "/setting/about.html")
public class AboutActivity extends BaseActionBarActivity implements View.OnClickListener, View.OnLongClickListener {

    private TextView appDesc;
    private TextView whitePaperView;
    private TextView newVersionTitle;
    private TextView newVersionContent;
    private TextView moreNewVersionContent;
    private TextView newVersionLabel;
    private RelativeLayout newVersionTip;
    private View moreNewVersionShadow;
    private View newVersionPoint;

    // 升级说明
    private RelativeLayout updateInstructionsLayout;
    // 本次更新
    private RelativeLayout newVersionIntroLayout;
    // 服务协议
    private View serviceProtocolItem;
    // 隐私协议
    private View privacyProtocolItem;
    // 版权申明
    private View copyrightItem;
    // 检查更新
    private View versionsUpdateItem;
    private ImageView appIcon;
    private String privacyUrl;
    private String serviceUrl;
    private String copyrightUrl;
    private String versionIntroduce = "";
    private String updateInstruction = "";

    /**
     * Uptimes of the last five icon taps, oldest first. onClick shifts them left and writes the
     * newest at the end, so index 0 always holds the tap five back.
     */
    long[] clickTimes = new long[5];

    /**
     * Substitutes the app name into the string resource's format arguments. A null context yields
     * an empty string instead, so the result can always be set directly as text.
     */
    private String formatResText(Context context, int resId) {
        if (context != null) {
            return String.format(getResources().getString(resId), AppInfoUtils.getAppName(context));
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before any listener fires, and initViews also stores the URL
        // fields that onClick later parses.
        initViews();
        setTitle(formatResText(this, R.string.about_dingtalk_gov));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    private void initViews() {
        versionsUpdateItem = findViewById(R.id.item_versions_update);
        ClickUtils.setOnClickListener(versionsUpdateItem, this);

        whitePaperView = (TextView) findViewById(R.id.tv_white_paper);
        whitePaperView.setText(formatResText(this, R.string.certify_white_paper));
        whitePaperView.setOnClickListener(this);

        TextView appNameView = (TextView) findViewById(R.id.app_name);
        appNameView.setText(AppInfoUtils.getAppName(this) + " V" + AppInfoUtils.getVersionName(this));

        initNewVersionViews();

        // 升级说明
        updateInstructionsLayout = (RelativeLayout) findViewById(R.id.rl_update_instructions);
        ClickUtils.setOnClickListener(updateInstructionsLayout, this);
        // 本次更新
        newVersionIntroLayout = (RelativeLayout) findViewById(R.id.rl_new_version_introduce);
        ClickUtils.setOnClickListener(newVersionIntroLayout, this);
        // 服务协议
        serviceProtocolItem = findViewById(R.id.item_service_protocol);
        ClickUtils.setOnClickListener(serviceProtocolItem, this);
        // 隐私协议
        privacyProtocolItem = findViewById(R.id.item_privacy_protocol);
        ClickUtils.setOnClickListener(privacyProtocolItem, this);
        // 版权申明
        copyrightItem = findViewById(R.id.item_copyright);
        ClickUtils.setOnClickListener(copyrightItem, this);

        appIcon = (ImageView) findViewById(R.id.app_icon);
        appIcon.setOnLongClickListener(this);
        appIcon.setOnClickListener(this);

        // Each row's visibility follows isHiddenValue on its value, and the value is kept in a
        // field because onClick parses it as the target URI. A hidden row cannot be tapped, so an
        // empty value is never navigated to.
        updateInstruction = getConfigValue("user_update_instruction");
        if (isHiddenValue(updateInstruction)) {
            updateInstructionsLayout.setVisibility(View.GONE);
        } else {
            updateInstructionsLayout.setVisibility(View.VISIBLE);
        }

        versionIntroduce = getVersionIntroduce();
        if (isHiddenValue(versionIntroduce)) {
            newVersionIntroLayout.setVisibility(View.GONE);
        } else {
            newVersionIntroLayout.setVisibility(View.VISIBLE);
        }

        privacyUrl = getPrivacyAgreementUrl();
        if (isHiddenValue(privacyUrl)) {
            privacyProtocolItem.setVisibility(View.GONE);
        } else {
            privacyProtocolItem.setVisibility(View.VISIBLE);
        }

        serviceUrl = getServiceAgreementUrl();
        if (isHiddenValue(serviceUrl)) {
            serviceProtocolItem.setVisibility(View.GONE);
        } else {
            serviceProtocolItem.setVisibility(View.VISIBLE);
        }

        copyrightUrl = getCopyrightUrl();
        if (isHiddenValue(copyrightUrl)) {
            copyrightItem.setVisibility(View.GONE);
        } else {
            copyrightItem.setVisibility(View.VISIBLE);
        }
    }

    private void initNewVersionViews() {
        newVersionTip = (RelativeLayout) findViewById(R.id.about_new_version_tip);
        appDesc = (TextView) findViewById(R.id.app_desc);
        newVersionTitle = (TextView) findViewById(R.id.about_new_version_title);
        newVersionContent = (TextView) findViewById(R.id.about_new_version_content);
        moreNewVersionContent = (TextView) findViewById(R.id.about_more_new_version_content);
        moreNewVersionShadow = findViewById(R.id.about_more_new_version_shadow);
        newVersionLabel = (TextView) findViewById(R.id.about_new_version);
        newVersionPoint = findViewById(R.id.about_new_version_point);

        // The card is shown only when the configured release-notes text is non-empty; its title
        // joins " V", the version name and a tip string.
        if (!TextUtils.isEmpty(ConfigReader.getString(R.string.taurus_about_new_version_content))) {
            newVersionTip.setVisibility(View.VISIBLE);

            String titleStr = "V" + AppInfoUtils.getVersionName(this) + getResources().getString(R.string.user_about_update_tip);
            newVersionTitle.setText(titleStr);
            // The text must be set before the collapse check is posted. That check runs after
            // layout, when getLineCount reflects this text; run synchronously it would still see
            // zero lines.
            newVersionContent.setText(ConfigReader.getString(R.string.taurus_about_new_version_content));

            // 折叠描述部分
            newVersionContent.post(this::collapseDescriptionIfLong);
        } else {
            newVersionTip.setVisibility(View.GONE);
        }

        // The release-date line is hidden when its configured string is empty.
        if (!TextUtils.isEmpty(ConfigReader.getString(R.string.taurus_about_new_version_date))) {
            appDesc.setVisibility(View.VISIBLE);
            appDesc.setText(ConfigReader.getString(R.string.taurus_about_new_version_date));
        } else {
            appDesc.setVisibility(View.GONE);
        }

        // The expand link is wired unconditionally, but it is only reachable while
        // collapseDescriptionIfLong has made it visible.
        moreNewVersionContent.setOnClickListener(this::expandNewVersionContent);

        // A missing UpgradeService is treated the same as having no newer version.
        UpgradeService upgradeService = ServiceLocator2.get(UpgradeService.class);
        if (upgradeService != null && upgradeService.hasNewVersion(this)) {
            newVersionLabel.setText(getString(R.string.user_about_has_version));
            newVersionPoint.setVisibility(View.VISIBLE);
        } else {
            newVersionLabel.setText(getString(R.string.user_about_no_version));
            newVersionPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Content longer than four lines is clipped to four, and the expand link and fade shadow are
     * shown. For example, six lines become four plus the link, while three lines leave both
     * hidden.
     */
    private void collapseDescriptionIfLong() {
        if (newVersionContent.getLineCount() > 4) {
            newVersionContent.setMaxLines(4);
            moreNewVersionContent.setVisibility(View.VISIBLE);
            moreNewVersionShadow.setVisibility(View.VISIBLE);
        } else {
            moreNewVersionContent.setVisibility(View.GONE);
            moreNewVersionShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Lifts the line limit by setting it to Integer.MAX_VALUE and hides the link and shadow.
     * Nothing on this screen returns the card to its collapsed state.
     */
    private void expandNewVersionContent(View view) {
        moreNewVersionContent.setVisibility(View.GONE);
        newVersionContent.setMaxLines(Integer.MAX_VALUE);
        moreNewVersionShadow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The URL rows parse the field stored during initViews at tap time,
        // so config changes made after the screen opened do not reach it. The update check is
        // skipped when no UpgradeService is registered.
        if (v.getId() == R.id.item_versions_update) {
            UpgradeService updateInterface = ServiceLocator2.get(UpgradeService.class);
            if (updateInterface != null) {
                updateInterface.checkUpdate(this, false);
            }
        } else if (v.getId() == R.id.tv_white_paper) {
            // 签名认证白皮书
        } else if (v.getId() == R.id.item_service_protocol) {
            // 服务协议
            UriNavigator navService = ServiceLocator2.get(UriNavigator.class);
            navService.navigate(this, Uri.parse(serviceUrl));
        } else if (v.getId() == R.id.item_privacy_protocol) {
            // 隐私协议
            UriNavigator navService = ServiceLocator2.get(UriNavigator.class);
            navService.navigate(this, Uri.parse(privacyUrl));
        } else if (v.getId() == R.id.item_copyright) {
            // 版权申明
            UriNavigator navService = ServiceLocator2.get(UriNavigator.class);
            navService.navigate(this, Uri.parse(copyrightUrl));
        } else if (v.getId() == R.id.rl_new_version_introduce) {
            // 本次更新
            UriNavigator navService = ServiceLocator2.get(UriNavigator.class);
            navService.navigate(this, Uri.parse(versionIntroduce));
        } else if (v.getId() == R.id.rl_update_instructions) {
            // 升级说明
            UriNavigator navService = ServiceLocator2.get(UriNavigator.class);
            navService.navigate(this, Uri.parse(updateInstruction));
        } else if (v.getId() == appIcon.getId()) {
            // When the diagnosisPageEnable switch is off, the tap returns before it is recorded,
            // so taps made while it is off never count toward the five.
            boolean enable = FeatureSwitch.isEnabled("diagnosisPageEnable",true);
            if (!enable) {
                return;
            }

            // This is a sliding window of five taps: drop the oldest, append now, then open the
            // sheet if the oldest of the five is at most 3000 ms old. For taps at 1000, 1500,
            // 2000, 2500 and 3200 ms, index 0 holds 1000, which is at least 3200 − 3000 = 200, so
            // the sheet opens. A sixth tap at 4100 checks 1500 ≥ 1100 and opens it again. While
            // fewer than five taps are stored, the leading zero slots fail the check once uptime
            // exceeds 3000 ms.
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                // 打开action sheet
                new TaurusActionSheet.Builder("TEXT_COPY_OPTION")
                        .addItem(NormalActionItem.create("trace", AppContextHolder.getContext().getString(R.string.common_diagnosis)))
                        .addItem(NormalActionItem.create("cancel", AppContextHolder.getContext().getString(R.string.user_cancel)))
                        .setOnItemClickListener(this::onActionSheetItemClick)
                        .build()
                        .show(this);
            }
        }
    }

    /**
     * Only the "trace" key opens the network signal diagnostic route; "cancel" and any other key
     * do nothing here.
     */
    private void onActionSheetItemClick(View view, String key, int position) {
        if ("trace".equals(key)) {
            Router.getInstance()
                    .build("/diagnostic/network/signal").navigation(this);
        }
    }

    /**
     * Reads the key from the app_config group with "" as fallback, and also returns "" when
     * ConfigService is absent, so callers need only an emptiness check.
     */
    private String getConfigValue(String key) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        if (null != configService) {
            String value = configService.getValue("app_config", key, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Comes only from the local resource, with no remote app_config override, unlike the URL
     * getters below.
     */
    private String getVersionIntroduce() {
        return ConfigReader.getString(R.string.taurus_user_version_introduce);
    }

    /**
     * A non-empty remote app_config value under usage_agreement wins. Otherwise the local resource
     * default is returned, including when ConfigService is absent or the remote value is empty.
     */
    private String getServiceAgreementUrl() {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        String defaultValue = ConfigReader.getString(R.string.usage_agreement_config);
        String value = defaultValue;
        if (null != configService) {
            String name = "usage_agreement";
            String result = configService.getValue("app_config", name, "");
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return value;
    }

    /**
     * Same precedence as the service agreement, keyed by privacy_agreement, with the local privacy
     * resource as default.
     */
    private String getPrivacyAgreementUrl() {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        String defaultValue = ConfigReader.getString(R.string.privacy_agreement_config);
        String value = defaultValue;
        if (null != configService) {
            String name = "privacy_agreement";
            String result = configService.getValue("app_config", name, "");
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return value;
    }

    private String getCopyrightUrl() {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        String defaultValue = ConfigReader.getString(R.string.copyright_config);
        String value = defaultValue;
        if (null != configService) {
            String name = "copyright";
            String result = configService.getValue("app_config", name, "");
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return value;
    }

    /**
     * An empty string and the literal "hide" both mean the row is not shown. Any other value shows
     * it, even one that does not parse as a usable URI.
     */
    private boolean isHiddenValue(String value) {
        return (TextUtils.isEmpty(value) || "hide".equals(value));
    }

    @Override
    public boolean onLongClick(View v) {
        // Acts only on the icon in debug builds, opening the debug page URI when some activity
        // resolves it. In debug it returns true even when nothing resolves, consuming the press;
        // otherwise it returns false.
        if (v.getId() == appIcon.getId()) {
            if (AppContextHolder.isDebug()) {
                Intent scheme = new Intent("android.intent.action.VIEW", Uri.parse("taurus://taurusclient/debug/index.html"));
                if (scheme.resolveActivity(getPackageManager()) != null) {
                    startActivity(scheme);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installation starts only on an OK result with request code 10010, and only when
        // UpgradeService reports a non-empty APK path.
        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            UpgradeService updateInterface = ServiceLocator2.get(UpgradeService.class);
            String apkPath = updateInterface.getApkPath(this);
            if (!TextUtils.isEmpty(apkPath)) {
                UpdateUtils.installApk(apkPath);
            }
        }
    }
}
