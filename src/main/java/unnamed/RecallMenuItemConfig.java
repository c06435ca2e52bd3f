package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

/**
 * Gives the recall item a RawConfig holder and a "sort" slot. setRawConfig stores the config, and
 * getSort returns null until then, otherwise the "sort" value resolved for this object.
 */
public class RecallMenuItemConfig extends RecallMenuItem implements RawConfigAware{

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
