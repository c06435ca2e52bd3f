/*
 * Plugin contract whose single "jsBridge" slot lists the JsBridgeRegistry instances.
 * OpenJsServiceExtension looks this plugin up and queries those registries by subject.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.util.List;

@RegisterPlugin("exclusiveSdk_jsBridge_manager")
public interface JsBridgeManager {

    @Slot(defaultValue = SlotDefaultValue.EMPTY, value = "jsBridge")
    @Nullable
    List<? extends JsBridgeRegistry> keep();

}
