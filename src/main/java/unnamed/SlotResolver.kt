package unnamed

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue

/** The default of a plugin's "sort" slot when its raw config has none: none for EMPTY, else the value's name as a number. */
object SlotResolver {
    @JvmStatic
    fun resolve(owner: Any): Int? {
        val slot = runCatching { owner.javaClass.getMethod("getSort").getAnnotation(Slot::class.java) }.getOrNull()
            ?: return null
        return if (slot.defaultValue == SlotDefaultValue.EMPTY) null else slot.defaultValue.name.toIntOrNull()
    }
}
