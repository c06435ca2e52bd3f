package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;

import java.util.List;

/**
 * 锁屏扩展组点
 */
@RegisterPlugin("taurus_lock_action_group_extension_point")
@Deprecated
public abstract class LockActionGroupExtensionPoint {
    /**
     * 提供扩展菜单项
     * @return 菜单项列表
     */
    @Slot("getEpActions")
    public abstract List<LockActionItem> getActions();
}
