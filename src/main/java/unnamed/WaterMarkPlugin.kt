/*
 * Plugin contract under type chat_water_mark: loads a target's watermark string through a callback
 * and reports whether it is shown or allowed.
 */
package unnamed

import com.alibaba.android.dingtalk.plugin.annotation.Plugin
import com.alibaba.wukong.Callback

@Plugin(type = "chat_water_mark")
interface WaterMarkPlugin : PluginBase2 {

    fun loadWaterMark(target: WaterMarkTarget, callback: Callback<String>?)

    fun isWaterMarkShown(target: WaterMarkTarget): Boolean

    fun isWaterMarkAllowed(target: WaterMarkTarget): Boolean
}
