/*
 * Keeps a per-module count for the launcher icon badge and shows their sum through ShortcutBadger.
 * Counts live in badgeCountMap, guarded by locking on the map, and are mirrored in the private
 * "ShortcutBadger" preferences so restoreBadgeCounts can reload them. updateBadge writes through
 * saveBadgeCount and redraws the badge only when that reports a change. clearBadge empties both
 * stores and sets the badge to zero.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.taurus.config.ConfigService
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger

object ShortcutBadgeManager {
    /**
     * Maps a module id to its latest count; every read and write synchronizes on this map.
     */
    private val badgeCountMap: HashMap<String, Int> = HashMap<String, Int>()

    fun restoreBadgeCounts() {
        synchronized(badgeCountMap) {
            val context = AppContextHolder.application
            val preferences: SharedPreferences
            // Uses the application context unless the held object's class is named ContextImpl, in
            // which case that object is used directly; the same choice recurs wherever the
            // preferences are opened.
            if (!context.javaClass.simpleName.equals("ContextImpl")) {
                preferences = context.applicationContext.getSharedPreferences("ShortcutBadger", 0)
            } else {
                preferences = context.getSharedPreferences("ShortcutBadger", 0)
            }

            val iterator = preferences.all.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Only Int entries are loaded. The badge is re-applied with the running total
                // after each entry, so n stored modules give n updates ending at the full sum.
                // getTotalBadgeCount takes the same lock, which is reentrant.
                if (entry.value is Int) {
                    badgeCountMap.put(entry.key, entry.value as Int)
                    ShortcutBadger.applyCount(context, getTotalBadgeCount())
                    NotificationLogger.instance.logInfo("ShortcutBadger", "setBadge : " + entry.key + " count is " + entry.value)
                }
            }

        }
    }

    fun updateBadge(context: Context, module: String, badgeCount: Int) {
        try {
            // An unchanged count causes no redraw. A ShortcutBadgeException is logged, and the
            // saved count stays in place.
            if (saveBadgeCount(module, badgeCount)) {
                ShortcutBadger.applyCountOrThrow(context, getTotalBadgeCount())
            }
        } catch (e: ShortcutBadgeException) {
            NotificationLogger.instance.logException("ShortcutBadger", "setBadge fail", e)
        }

    }

    fun clearBadge(context: Context) {
        Tracker2.instance.reportClear()
        // The context parameter is shadowed here, so the badge is always cleared through the
        // application context.
        val context = AppContextHolder.application
        val preferences: SharedPreferences
        if (!context.javaClass.simpleName.equals("ContextImpl")) {
            preferences = context.applicationContext.getSharedPreferences("ShortcutBadger", 0)
        } else {
            preferences = context.getSharedPreferences("ShortcutBadger", 0)
        }

        // commit writes the emptied preferences synchronously before the map is cleared and the
        // badge is set to 0.
        preferences.edit().clear().commit()
        synchronized(badgeCountMap) { badgeCountMap.clear() }

        try {
            ShortcutBadger.applyCountOrThrow(context, 0)
        } catch (e: ShortcutBadgeException) {
            NotificationLogger.instance.logException("ShortcutBadger", "clearBadge fail", e)
        }

    }

    private fun saveBadgeCount(id: String, badgeCount: Int): Boolean {
        synchronized(badgeCountMap) {
            // Defaults to true when ConfigService is missing or has no value for the key.
            val fix0730 = ServiceLocator2.get(ConfigService::class.java)?.getBoolean("app_config", "notification_fix_0730", true)
                    ?: true

            // With the fix enabled, a zero count is always stored and reported as changed
            if (badgeCount != 0 || !fix0730) {
                val existValue: Int?
                existValue = badgeCountMap[id]
                // Example: with {chat=3} stored, saving chat=3 returns false and writes nothing,
                // while saving chat=5 updates the map and preferences and returns true.
                if (existValue != null && existValue == badgeCount) {
                    return false
                } else {
                    badgeCountMap.put(id, badgeCount)
                    val context = AppContextHolder.application
                    val preferences: SharedPreferences
                    if (!context.javaClass.simpleName.equals("ContextImpl")) {
                        preferences = context.applicationContext.getSharedPreferences("ShortcutBadger", 0)
                    } else {
                        preferences = context.getSharedPreferences("ShortcutBadger", 0)
                    }

                    preferences.edit().putInt(id, badgeCount).apply()
                    NotificationLogger.instance.logInfo("ShortcutBadger", "saveBadgeCount : " + id + " count is " + badgeCount)
                    return true
                }
            } else {
                badgeCountMap.put(id, badgeCount)
                val context = AppContextHolder.application
                val preferences: SharedPreferences
                if (!context.javaClass.simpleName.equals("ContextImpl")) {
                    preferences = context.applicationContext.getSharedPreferences("ShortcutBadger", 0)
                } else {
                    preferences = context.getSharedPreferences("ShortcutBadger", 0)
                }

                preferences.edit().putInt(id, badgeCount).apply()
                NotificationLogger.instance.logInfo("ShortcutBadger", "saveBadgeCount : " + id + " count is " + badgeCount)
                return true
            }
        }
    }

    /**
     * Returns null for a module that has never been saved.
     */
    fun getBadgeCount(module: String): Int? {
        synchronized(badgeCountMap) {
            val existValue = badgeCountMap[module]
            return existValue
        }
    }

    private fun getTotalBadgeCount(): Int {
        // Sums all stored counts under the lock and logs each entry; for example, {chat=3, mail=2}
        // gives 5.
        var count = 0
        synchronized(badgeCountMap) {
            val iterator = badgeCountMap.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                count += entry.value
                NotificationLogger.instance.logInfo("ShortcutBadger", "getBadge : " + entry.key + " count is " + entry.value)
            }
        }

        return count
    }
}
