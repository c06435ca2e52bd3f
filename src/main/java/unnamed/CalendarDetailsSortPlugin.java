/*
 * Menu plugin variant whose sort order comes from an injected raw configuration rather than being
 * fixed.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

public class CalendarDetailsSortPlugin extends CalendarDetailsMenuPlugin implements RawConfigAware {

    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    /**
     * Returns null when no configuration has been set; otherwise reads the "sort" integer, falling
     * back to ExtensionInvoker's default value for this instance.
     */
    @Override
    @Slot(value = "sort"
            , description = ""
            , defaultValue=SlotDefaultValue.EMPTY
    )
    public Integer getSort() {
        return rawConfig == null ? null : rawConfig.getInteger("sort", ExtensionInvoker.getDefaultValue(this));
    }
}
