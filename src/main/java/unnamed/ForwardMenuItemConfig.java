package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

/**
 * Gives the forward item a RawConfig holder and a "sort" slot. setRawConfig stores the config, and
 * getSort reads "sort" through it with this object's resolved slot, returning null while none is
 * set.
 */
public class ForwardMenuItemConfig extends ForwardMenuItem implements RawConfigAware{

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
