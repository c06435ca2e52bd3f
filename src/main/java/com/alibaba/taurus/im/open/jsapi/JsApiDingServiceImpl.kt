/*
 * Implements the "createDing" JS API. handle validates the request parameters, registers a local
 * broadcast receiver and opens DingCreateActivity with a serialized JsApiDingModel. The result
 * arrives later, when a "finishSendDingAction" broadcast reaches DingResultReceiver. That receiver
 * reports success or failure to the callback and then unregisters itself. handle returns true
 * whenever it consumed the action, even when it rejected it through the callback, and false only
 * for a null or unknown action.
 */
package com.alibaba.taurus.im.open.jsapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.annotation.Keep
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.im.ding.DingCreateActivity
import java.io.Serializable
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.AppContextHolder
import unnamed.JsApiService
import unnamed.LoginManager
import unnamed.WatermarkRenderer
import unnamed.appContext

class JsApiDingServiceImpl : JsApiService {

  override fun getActions(): List<String> {
    return listOf("createDing")
  }

  /**
   * Holds the receiver for the latest createDing call; each call replaces it with a new instance.
   */
  private lateinit var sendDingResultReceiver: BroadcastReceiver

  override fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
    if (action == null) {
      return false
    }
    when (action) {
      "createDing" -> {
        val activity = request?.activity
        val createDingIntent: Intent? = Intent(activity, DingCreateActivity::class.java)
        val users = request?.params?.getString("users")
        // A users value that is not a JSON string array is treated the same as an empty list.
        val parseArray = try { JSON.parseArray(users, String::class.java) } catch (e: RuntimeException) { null }
        // Every validation failure reports code "2" and returns true. The checks run in this
        // order: non-empty users, self excluded, non-empty text, no sensitive words, matching
        // corpId.
        if (parseArray == null || parseArray.size == 0) {
          callback?.onFailure("2", "users can't be empty")
          return true
        }
        //人群中不能包含自己
        if (parseArray.contains(LoginManager.getInstance().currentUserId)) {
          callback?.onFailure("2", "users can't be include oneself")
          return true
        }

        //消息内容不能为空
        val text = request?.params?.getString("text")
        if (TextUtils.isEmpty(text)) {
          callback?.onFailure("2", "invalid text!")
          return true
        }
        if (WatermarkRenderer.containsSensitiveWord(text)) {
          callback?.onFailure("2", "text can't contain sensitive words")
          return true
        }

        //钉的类型
        val alertType = request?.params?.getString("alertType")

        //钉的业务类型
        val bizType = request?.params?.getIntValue("bizType")

        //校验corpId
        val inputTenantId = request?.params?.getString("corpId")

        // corpId is optional; it is checked only when given, and then it must equal the current
        // tenant id.
        if (!TextUtils.isEmpty(inputTenantId)) {
          val curTenantId = LoginManager.getInstance().currentTenantId
          if (!TextUtils.equals(inputTenantId, curTenantId)) {
            callback?.onFailure("2", "corpId error")
            return true
          }
        }

        // The text is known to be non-empty here, so the let always yields a receiver. It is
        // registered before the activity starts so the result broadcast cannot be missed.
        this.sendDingResultReceiver = text?.let { DingResultReceiver(callback, it) }!!
        LocalBroadcastManager.getInstance(AppContextHolder.appContext).registerReceiver(this.sendDingResultReceiver, IntentFilter("finishSendDingAction"))

        // alertType is passed as dingType and converted from its numeric code by the model's init
        // block.
        val jsApiDingModel = JsApiDingModel(parseArray, inputTenantId, alertType, text, bizType)
        createDingIntent?.putExtra("DingContentType", "text")
        createDingIntent?.putExtra("DingSourceType", "JsApi")
        createDingIntent?.putExtra("JsApiDingModel", jsApiDingModel)
        activity?.startActivity(createDingIntent)
        return true
      }
      else -> return false
    }
  }


  /**
   * It is Serializable so it can travel as the "JsApiDingModel" intent extra that
   * DingTypeSelectComponentPresenter reads back.
   */
  @Keep
  class JsApiDingModel(val users: List<String>, val tenantId: String?, var dingType: String?, val text: String?, val bizType: Int?) : Serializable {
    init {
      // Maps the codes "0" to "3" to type names, e.g. "1" becomes "sms"; any other value,
      // including null, becomes "app".
      when (dingType) {
        "0" -> dingType = "vms"
        "1" -> dingType = "sms"
        "2" -> dingType = "app"
        "3" -> dingType = "shan_sms"
        else -> dingType = "app"
      }
    }
  }

  class DingResultReceiver(private val callback: ApiCallback?, private val text: String) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
      // Broadcasts with any other action are ignored, and the receiver stays registered for them.
      if (intent == null || "finishSendDingAction" != intent.action) {
        return
      }
      // A missing result extra counts as a failure.
      val result = intent.getBooleanExtra("sendDingResult", false)
      if (result) {
        val jsonObject = JSONObject()
        jsonObject["success"] = result
        callback?.onSuccess(jsonObject)
      } else {
        callback?.onFailure("2", "send failed")
      }
      // Unregistering after the first matching broadcast means each call reports at most one
      // result.
      LocalBroadcastManager.getInstance(AppContextHolder.appContext).unregisterReceiver(this)
    }
  }
}
