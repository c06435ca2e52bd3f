package unnamed;

import android.app.NotificationChannel;

import com.alibaba.taurus.user.interfaze.bean.FontSettings;
import com.alibaba.taurus.user.interfaze.model.UserPermissionType;

import java.util.List;

/**
 * 功能：用户设置相关接口，用于设置或获取用户被设置的信息
 */
public interface UserSettings {
    /**
     * 获取设置项的值
     *
     * @param type 设置项类型
     */
    int getSettingValue(int type);
    /**
     * 获取字体设置相关信息
     *
     * @return FontSettings
     */
    FontSettings getFontSettings();

    /**
     * 加载用户权限
     *
     * @param callback 回调 List<UserPermissionResult>
     */
    void loadPermissions(Callback2<List<UserPermissionResult>> callback);

    /**
     * 获取用户权限
     *
     * @param typy UserPermissionType
     */
    UserPermissionResult getPermission(UserPermissionType typy);

    /**
     * 撤销用户权限
     *
     * @param type UserPermissionType
     */
    void revokePermission(UserPermissionType type);

    /**
     * 是否自动同步
     */
    @SuppressWarnings("unused")
    boolean isAutoSync();

    /**
     * 设置enable 是否自动同步
     */
    @SuppressWarnings("unused")
    void setEnabled(Boolean enabled);

    /**
     * 是否置顶
     */
    @SuppressWarnings("unused")
    boolean isPinned();

    /**
     * 是否消息免打扰
     */
    @SuppressWarnings("unused")
    boolean isMuted();

    /**
     * 是否可见
     *
     * @return boolean
     */
    @SuppressWarnings("unused")
    boolean isVisible();

    /**
     * 获取用户自定义的提醒方式
     *
     * @return NotificationChannel
     */
    @SuppressWarnings("unused")
    NotificationChannel getNotificationChannel();

    /**
     * 是否设置消息提醒（红点）
     */
    @SuppressWarnings("unused")
    boolean isBadgeEnabled();

    /**
     * 获取badge数量
     */
    @SuppressWarnings("unused")
    int getBadgeCount();

    /**
     * 获取当前配置的style
     *
     * @return style
     */
    SuggestionsPosition getStyle();

    /**
     * 设置当前的style
     *
     * @param style style
     */
    void applyStyle(SuggestionsPosition style);

    /**
     * 获取当前的语言配置
     */
    @SuppressWarnings("unused")
    String getLanguage();

    /***
     * 是否开启暗黑模式
     */
    boolean isDarkMode();

    /**
     * Read synchronously, like isDarkMode and isSyncing.
     */
    boolean isCompact();

    /***
     * 是否在同步中
     */
    boolean isSyncing();

    /***
     * 检查featureCode是否开启
     */
    boolean isFeatureEnabled(int featureCode);
}
