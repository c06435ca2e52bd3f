/*
 * Handles one action: it checks the "cid" parameter and the group service, then answers through
 * the web callback from the service's asynchronous reply, with the group info converted by
 * fastjson.
 */
package com.alibaba.taurus.im.open.jsapi

import com.alibaba.taurus.im.base.IMGroupService
import com.alibaba.taurus.im.base.model.group.GroupInfo
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.JsApiService
import unnamed.ServiceLocator2

/** JS API "getGroupInfo": answers the group info of the conversation "cid". */
class JsApiGroupServiceImpl : JsApiService {
    override fun getActions(): List<String> = listOf("getGroupInfo")

    override fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
        if (action != "getGroupInfo") {
            // Other actions are left unhandled for the caller.
            return false
        }
        val cid = request?.params?.getString("cid")
        val service = ServiceLocator2.get(IMGroupService::class.java)
        if (cid.isNullOrEmpty() || service == null) {
            callback?.onFailure("2", "cid can't be empty")
            // Returns true because the call was answered, even though with a failure.
            return true
        }
        service.getGroupInfo(cid, object : Callback2<GroupInfo> {
            override fun onSuccess(data: GroupInfo?) {
                callback?.onSuccess(com.alibaba.fastjson.JSON.toJSON(data))
            }

            override fun onError(error: CallbackError?) {
                // An error without a code is reported as "-1".
                callback?.onFailure(error?.errorCode ?: "-1", error?.errorMsg)
            }
        })
        // Returns true once the request is under way; the answer comes later through callback.
        return true
    }
}
