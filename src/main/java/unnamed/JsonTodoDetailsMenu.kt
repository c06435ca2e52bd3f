package unnamed

import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalk.extension.action.MenuObject
import com.alibaba.android.dingtalk.openapi.calendar.model.CalendarDetails
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.android.bundle.adapter.JsonPlugin

@RegisterPlugin("todo_json_operation_menu")
abstract class JsonTodoDetailsMenu :BasePlugin2(),JsonPlugin{

    private var details: CalendarDetails? = null
    private val jsonHelper = JsonPluginHelper(this)


    override fun setDetails(details: CalendarDetails?) {
        this.details = details
    }

    override fun getMenuObject(): MenuObject {
        val menuObject = MenuObject()
        val title = jsonHelper.getString("title")
        // A null or empty title becomes "".
        if(TextUtils.isEmpty(title)){
            menuObject.title = ""
        }else{
            menuObject.title = title
        }
        val icon = jsonHelper.getInt("icon")
        // Zero or negative means no icon; a positive value is loaded as a drawable resource.
        if(icon>0){
            menuObject.icon = AppContextHolder2.get().getDrawable(icon)
        }
        return menuObject
    }

    override fun onClick(view: View?) {
        if(details == null){
            return
        }
        try {
            val router = ServiceLocator.get(Router::class.java)
            val param: MutableMap<String,String> = HashMap()
            param["calendarId"] = details!!.id
            val json = jsonHelper.getJsonString(param)
            // Any other string, including an empty one, is ignored without notice; the "http"
            // prefix also covers "https".
            if(router != null && !TextUtils.isEmpty(json) && (json.startsWith("https") || json.startsWith("http"))){
                router.open(json)
            }
        }catch (e:Exception){
            ErrorLogger2.log("JsonTodoDetailsMenu",e.message)
        }
    }

    override fun isAvailable(): Boolean {
        val details = details?:return false
        var isAvailable = false
        val roles  = jsonHelper.getList("role")
        val statusList  = jsonHelper.getList("status")
        // Both the role list and the status list must match; a null role or status is tested as
        // "", so it matches only a list holding an empty string.
        if(roles.contains(details?.role?:"") && statusList.contains(details?.status?:"")){
            isAvailable= true
        }
        return isAvailable
    }

    override fun isDefaultEnabled(): Boolean {
        return true
    }

    companion object
}
