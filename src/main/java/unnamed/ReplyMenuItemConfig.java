/*
 * Implements ReplyMenuItem with a config the plugin runtime hands in, and reads the item's sort
 * order from that config's "sort" slot.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

public class ReplyMenuItemConfig extends ReplyMenuItem implements RawConfigAware{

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
        // Gives null until setRawConfig has run, so callers must handle a missing sort order.
        return rawConfig == null ? null : rawConfig.getValue("sort", SlotResolver.resolve(this));
    }
}
