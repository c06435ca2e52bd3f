/*
 * Exchanges messages with a light-app picker over a unique channel named by the subclass. Publish
 * sends a RequestParam as JSON on the "option" topic, and "onOk" and "onCancel" replies are
 * decoded and passed to the listener. Subclasses parse confirm payloads into their own result
 * type; cancel payloads always become CancelResult.
 */
package unnamed

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.CancelResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.RequestParam
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel

abstract class FamilySchoolChannelBridge {

    /**
     * Built during base-class construction, so getNamespace runs before any subclass property is
     * set and its override must not read one.
     */
    private val channel: IUniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl()
        .getUniqueChannel(getNamespace())

    /**
     * Null until setListener is called; replies that arrive earlier are decoded and then dropped.
     */
    private var addMemberListener: AddMemberResultListener<Any>? = null

    abstract fun getNamespace(): String?

    fun subscribe() {
        channel.subscribe(CONFIRM_TYPE, true, okSubscriber)
        channel.subscribe(CANCEL_TYPE, true, cancelSubscriber)
    }

    fun unsubscribe() {
        // Uses the same stored subscriber instances that subscribe registered.
        channel.unsubscribe(CONFIRM_TYPE, okSubscriber)
        channel.unsubscribe(CANCEL_TYPE, cancelSubscriber)
    }

    fun publish(param: RequestParam?) {
        channel.publish("option", true, JsonUtils.toJson(param) as JSONObject?)
    }

    private val okSubscriber =
        IUniSubscriber { _, _, _, _, jsonObject ->
            val result = parseConfirmResult<Any>(jsonObject)
            addMemberListener?.onConfirm(result)
        }

    private val cancelSubscriber =
        IUniSubscriber { _, _, _, _, jsonObject ->
            val result = JsonUtils.toJavaObject(jsonObject, CancelResult::class.java)
            addMemberListener?.onCancel(result)
        }

    fun setListener(onAddMemberListener: AddMemberResultListener<Any>) {
        this.addMemberListener = onAddMemberListener
    }

    abstract fun <T> parseConfirmResult(json: JSONObject?): ConfirmResult<T>?

    companion object {
        private const val CONFIRM_TYPE = "onOk"

        private const val CANCEL_TYPE = "onCancel"
    }
}
