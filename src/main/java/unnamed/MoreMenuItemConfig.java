package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

/**
 * Adds a RawConfig holder to the more item along with a "sort" slot. getSort gives null until
 * setRawConfig has run, and afterwards returns "sort" resolved for this object.
 */
public class MoreMenuItemConfig extends MoreMenuItem implements RawConfigAware{

    private RawConfig rawConfig;
    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig(){
        return rawConfig;
    }

    @Override
    @Slot(value = "sort", description = "", defaultValue = SlotDefaultValue.EMPTY)
    public Integer getSort(){
        return rawConfig == null ? null : rawConfig.getValue("sort", SlotResolver.resolve(this));
    }
}
