/*
 * Opens the scanner through ScanLauncher.gotoScan2 whenever the header menu item is clicked.
 */
package unnamed

import android.content.Context
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem

class HeaderMenuItemHandler : HeaderMenuItem.OnClickListener {
    override fun onClick(context: Context, menuItem: HeaderMenuItem) {
        ScanLauncher.gotoScan2(context, true)
    }
}
