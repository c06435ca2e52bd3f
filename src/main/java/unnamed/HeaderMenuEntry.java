/*
 * Wraps a HeaderMenuItem as a PluginProvider; get returns the item given to the constructor
 * unchanged.
 */
package unnamed;

import com.alibaba.taurus.im.base.plugin.HeaderMenuItem;

public class HeaderMenuEntry implements PluginProvider{
    private HeaderMenuItem headerMenuItem;

    @Override
    public Object get() {
        return getHeaderMenuItem();
    }

    public HeaderMenuEntry(HeaderMenuItem headerMenuItem) {
        this.headerMenuItem = headerMenuItem;
    }

    public HeaderMenuItem getHeaderMenuItem() {
        return headerMenuItem;
    }
}
