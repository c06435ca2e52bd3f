/*
 * Container registered as "calendar_detail_page" that holds a raw configuration and exposes its
 * "detail_page_operation" slot. The configuration is read at construction and can later be
 * replaced through setRawConfig.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.util.List;

@RegisterContainer("calendar_detail_page")
public class CalendarDetailPage implements RawConfigAware {

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    /**
     * Runs at construction even though it is declared after the methods; the field stays null when
     * RawConfigManager has no instance.
     */
    private RawConfig rawConfig = RawConfigManager.getInstance() == null ? null : RawConfigManager.getInstance().getConfig("calendar_detail_page");

    /**
     * Delegates to ExtensionInvoker with the current configuration, the slot key and BasePlugin as
     * the element type, so the list returned depends entirely on that configuration.
     */
    @Slot(value = "detail_page_operation"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public List getOperations () {
        return ExtensionInvoker.invokeList(rawConfig, "detail_page_operation", this, "", BasePlugin.class);
    }

}
