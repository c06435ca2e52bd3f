/*
 * Implements UserSettings by forwarding each call to UserSettingsStore, PermissionSyncManager,
 * NotificationChannelHelper or a CounterStore from ServiceLocator2, so it holds no state of its
 * own. Method names and store keys differ in several places. For example, isDarkMode returns the
 * suggestions switch, getLanguage returns the burn chat icon string, and the badge members return
 * the work message sound and vibrate values.
 */
package unnamed

import android.app.NotificationChannel
import com.alibaba.taurus.user.interfaze.bean.FontSettings
import com.alibaba.taurus.user.interfaze.model.UserPermissionType

class UserPermissionBridge : UserSettings {

    override fun setEnabled(enabled: Boolean) {
        setBurnPermission(enabled)
    }

    override fun getFontSettings(): FontSettings =
        UserSettingsStore.fontSettings

    /**
     * A missing counter store counts as visible. Otherwise visibility means a non-zero meeting
     * notification count, so 0 hides and 3 shows.
     */
    override fun isVisible(): Boolean {
        val counterStore: CounterStore? = ServiceLocator2.get(CounterStore::class.java)
        val count: Int = counterStore?.getCount("notification_type_meeting") ?: return true
        return count != 0
    }

    override fun isCompact(): Boolean {
        return UserSettingsStore.isEfficientModeOpen
    }

    override fun isDarkMode(): Boolean {
        return UserSettingsStore.isSuggestionsOpen
    }

    override fun getStyle(): SuggestionsPosition {
        return UserSettingsStore.suggestionsPosition
    }

    override fun applyStyle(style: SuggestionsPosition?) {
        UserSettingsStore.setSuggestionsPosition(style)
    }

    /**
     * Per-context sound and vibrate values; the contextId is appended to the store key, and
     * unknown ids fall back to the store's defaults.
     */
    override fun getSettingValue(value: Int): Int {
        return UserSettingsStore.getNotificationSound(value)
    }

    override fun isFeatureEnabled(value: Int): Boolean {
        return UserSettingsStore.isNotificationVibrate(value)
    }

    override fun getLanguage(): String {
        return UserSettingsStore.burnChatIcon
    }

    override fun revokePermission(permissionType: UserPermissionType) {
        PermissionSyncManager.addPermissionType(permissionType)
    }

    override fun loadPermissions(listener: Callback2<List<UserPermissionResult>>?) {
        PermissionSyncManager.syncPermissions(listener)
    }

    override fun getPermission(userPermissionType: UserPermissionType): UserPermissionResult {
        return PermissionSyncManager.getPermissionResult(userPermissionType)
    }

    /**
     * These four form a chain. isSyncing is the burn-chat resource flag, isMuted adds the
     * secret-chat config flag, isAutoSync adds isBurnPermitted, and isPinned adds burn visibility,
     * so each is true only when every earlier one is.
     */
    override fun isAutoSync(): Boolean =
        isMuted() && UserSettingsStore.isBurnPermitted

    override fun isPinned(): Boolean =
        (isAutoSync() && UserSettingsStore.isBurnVisible)

    override fun isMuted(): Boolean =
        isSyncing() && UserSettingsStore.isSecretChatConfigEnabled

    fun setBurnPermission(enabled: Boolean) {
        UserSettingsStore.setBurnPermission(enabled)
    }

    override fun getBadgeCount(): Int =
        UserSettingsStore.workMsgSound

    override fun isBadgeEnabled(): Boolean =
        UserSettingsStore.isWorkMsgVibrate

    override fun getNotificationChannel(): NotificationChannel? {
            return NotificationChannelHelper.notificationChannel
        }

    override fun isSyncing(): Boolean {
            return UserSettingsStore.isBurnChatEnabled
        }
}
