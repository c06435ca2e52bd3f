package unnamed

import com.alibaba.android.dingtalk.plugin.annotation.Plugin

/** Lets a conversation kind colour the @ icons of the member list. */
@Plugin(type = "im_icon_color")
interface IconColorPlugin : PluginBase2 {
    fun getIconColor(): Int
}
