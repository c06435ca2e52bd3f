/*
 * Plugin contract whose "lifecycle" slot supplies the LifecyclePlugin list. The result is marked
 * nullable, so callers must handle null as well as an empty list.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.alibaba.android.dingtalk.extension.plugin.LifecyclePlugin;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.util.List;

@RegisterPlugin("exclusiveSdk_lifecycle_manager")
public interface LifecycleManager {

    @Slot(defaultValue = SlotDefaultValue.EMPTY, value = "lifecycle")
    @Nullable
    List<? extends LifecyclePlugin> getLifecyclePlugins();
}
