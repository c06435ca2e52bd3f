package unnamed

import com.alibaba.android.dingtalkim.setting.settingfunc.ConversationSettingFunc

object ChatSettingFuncConverter {
    /** The known functions among [names]; unknown names are left out. */
    @JvmStatic
    fun convert(names: List<String>?): List<ConversationSettingFunc> =
        names.orEmpty().mapNotNull { name -> ConversationSettingFunc.values().firstOrNull { it.name == name } }
}
