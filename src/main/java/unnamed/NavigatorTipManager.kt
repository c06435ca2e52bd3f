/*
 * Turns a tip key into a read or write of that tip's stored flag, on a navigator obtained from the
 * NavigatorService. Both functions build the same config. When withAccount is true, the name is
 * the login prefix plus "Navigator"; otherwise it is plain "Navigator". This keeps account-scoped
 * flags and global flags apart.
 */
package unnamed

object NavigatorTipManager {
    /**
     * Only the five listed keys are written, each with false, and any other key is ignored. The !!
     * throws if no NavigatorService is registered.
     */
    fun dismissTip(type: String, withAccount: Boolean = true): Unit =
            ServiceLocator2.get(NavigatorService::class.java)!!.getNavigator(
                    NavigatorConfig.NavigatorConfigBuilder()
                            .setName(if (withAccount) "${LoginManager.getInstance().prefix}Navigator" else "Navigator")
                            .setPrefixed(withAccount)
                            .build()).run {
                when (type) {
                    "navigator_new_todo_tip" -> setTipShown(type, false)
                    "navigator_edit_tip" -> setTipShown(type, false)
                    "navigator_edit_click_tip" -> setTipShown(type, false)
                    "navigator_drag_tip" -> setTipShown(type, false)
                    "navigator_data_change_close_tip" -> setTipShown(type, false)
                }
            }

    fun shouldShowTip(type: String, withAccount: Boolean = true): Boolean =
            ServiceLocator2.get(NavigatorService::class.java)!!.getNavigator(
                    NavigatorConfig.NavigatorConfigBuilder()
                            .setName(if (withAccount) "${LoginManager.getInstance().prefix}Navigator" else "Navigator")
                            .setPrefixed(withAccount)
                            .build()).run {
                // Unknown keys fall through to true, so shouldShowTip returns true for any key
                // outside the five listed.
                when (type) {
                    "navigator_new_todo_tip" -> isTipShown(type, true)
                    "navigator_edit_tip" -> isTipShown(type, true)
                    "navigator_edit_click_tip" -> isTipShown(type, true)
                    "navigator_drag_tip" -> isTipShown(type, true)
                    "navigator_data_change_close_tip" -> isTipShown(type, true)
                    else -> true
                }
            }
}
