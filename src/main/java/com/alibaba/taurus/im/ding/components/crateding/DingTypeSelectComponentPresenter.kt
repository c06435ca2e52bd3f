/*
 * Builds the model for the ding-type picker. onStart chooses the tenant config key from the
 * source: "JsApi" reads "isv_ding_type" and preselects the type carried by the JsApiDingModel,
 * while any other source reads "ding_type" and preselects "app". The configured JSON list of type
 * names always ends up containing "app". The preselection falls back to "app" when it is not in
 * that list. User group permissions are then fetched asynchronously, and the view gets a model on
 * both success and failure.
 */
package com.alibaba.taurus.im.ding.components.crateding

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.dinggov.ui.components.BaseComponentPresenter
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.im.open.jsapi.JsApiDingServiceImpl
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.DingTypeSelectModel
import unnamed.Logger3
import unnamed.ServiceLocator2
import unnamed.UserPermissionResult
import unnamed.UserRepository

class DingTypeSelectComponentPresenter : BaseComponentPresenter<DingTypeSelectComponentView>() {

  override fun onStart(params: Bundle) {
    // A missing source extra is treated as "chat", which takes the non-JsApi branch.
    val dingSourceType = params.getString("DingSourceType", "chat")
    var dingType: String? = "app"
    val findKey: String
    if (TextUtils.equals("JsApi", dingSourceType)) {
      findKey = "isv_ding_type"
      val model = params.getSerializable("JsApiDingModel") as JsApiDingServiceImpl.JsApiDingModel?
      dingType = model?.dingType
    } else {
      findKey = "ding_type"
    }

    // The !! throws if no ConfigService is registered; the default list ["app"] is used only when
    // the key has no value.
    val configService = ServiceLocator2.get(ConfigService::class.java)!!
    val config = configService.getConfig("tenant_config", findKey,
        "[\"app\"]")
    val dingTypes = JSON.parseArray(config, String::class.java)

    // 如果没有包含"app"，强制保存一个。
    if (!dingTypes.contains("app")) {
      // "app" is inserted at index 0 so it comes first, e.g. ["sms"] becomes ["app", "sms"].
      dingTypes.add(0, "app")
    }

    // dingType 兜底：如果dingType不在列表中，则设置为APP
    val finalDingType = if (!dingTypes.contains(dingType)) "app" else dingType

    // If no UserRepository is registered, the safe call skips the fetch and the view never
    // receives a model.
    ServiceLocator2.get(UserRepository::class.java)
        ?.fetchUserGroups(DingTypeSelectModel.DEFAULT_GROUP_IDS, object : Callback2<List<UserPermissionResult>> {
          override fun onSuccess(result: List<UserPermissionResult>?) {
            val resultMap = HashMap<String, UserPermissionResult>()
            result?.forEach {
              // Results are keyed by code, so a later entry with a duplicate code replaces an
              // earlier one.
              resultMap[it.code] = it
            }

            val model = DingTypeSelectModel(finalDingType, dingTypes, resultMap)
            view?.setModel(model)
          }

          override fun onFailure(error: CallbackError?) {
            Logger3.e("_IM_GD_", TAG, error?.errorMsg)
            // On failure the model is built without any permission map.
            view?.setModel(DingTypeSelectModel(finalDingType, dingTypes))
          }
        })
  }

  companion object {
    const val TAG = "DingTypeSelectComponentPresenter"
  }
}
