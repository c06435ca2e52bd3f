/*
 * Calls server RPCs for user data and access-control checks and returns the results as Response
 * objects or through Callback2. getUserBaseList and getUserVisibleList split account ids into
 * chunks of 100 and send one request per chunk. They block the caller on a CountDownLatch until
 * every chunk has reported or a timeout passes. A per-request handler parses the JSON and puts
 * users into request order, and a collector appends them to a shared list and counts the latch
 * down. checkOperations, getAclFullConfig and getAclConfig are asynchronous and turn the JSON
 * reply into one result per requested code, in request order.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alibaba.dinggov.bundle.base.BaseBizServiceResponse
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.core.server.model.UserBaseBean
import com.alibaba.taurus.user.interfaze.model.UserVisibleModel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object UserAccountService {

    /**
     * Blocks the calling thread. Example: 250 ids give count 3, chunks [0,100), [100,200) and
     * [200,250), and a 9000 ms wait. An empty list gives count 0, so await returns at once and the
     * response is empty and unsuccessful.
     */
    fun getUserBaseList(accountIds: List<String>): Response<List<UserBaseBean>> {
        var count = accountIds.size / 100
        count += if (accountIds.size % 100 == 0) 0 else 1

        val result = ArrayList<UserBaseBean>()
        val response = Response<List<UserBaseBean>>()

        // The latch starts at the chunk count, and each chunk must count down exactly once for
        // await to end before the timeout. That happens either below for an all-empty chunk or in
        // the collector on success or failure.
        val cdt = CountDownLatch(count)

        for (index in 0 until count) {
            val from = (index * 100)
            val to = minOf(from + 100, accountIds.size)
            val accountIdList: List<String> = accountIds.subList(from, to)

            // 过滤空的accountId
            val behavior: List<String> = accountIdList.filter { !TextUtils.isEmpty(it) }

            if (behavior.isNotEmpty()) {
                requestUserBaseList(behavior, UserBaseListCollector(result, cdt, response))
            } else {
                // A chunk whose ids are all empty sends nothing, so it counts down here to keep
                // the latch total equal to count.
                cdt.countDown()
            }
        }
        // The wait allows 3000 ms per chunk; if it runs out, await simply returns and the chunks
        // that have arrived so far are used.
        val timeout: Long = 3000L * count
        try {
            cdt.await(timeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            // Only an interruption reaches this catch; running out of time throws nothing.
            Logger3.log("User", "UserServerService", "getUserListByServer:", e)
        }

        // Copying under the same lock the collectors use gives a fixed list, so chunks that arrive
        // after a timeout do not change the returned data.
        val snapshot = synchronized(result) { ArrayList(result) }
        response.data = snapshot
        // Success means at least one user came back. The error fields may still be set if some
        // chunk failed, and if every chunk returns no users the result is false with no error.
        response.isSuccess = !snapshot.isEmpty()
        return response
    }

    private fun requestUserBaseList(
        accountIdList: List<String>,
        callback: Callback2<in List<UserBaseBean>>,
    ) {
        // Throws if ConfigService or HttpClient is not registered, since both lookups are forced
        // non-null.
        val config = ServiceLocator2.getService(ConfigService::class.java)!!

        val serviceHost = config.serverConfig().host(2)

        val requestBuilder = NetworkRequest.Builder()
            .host(serviceHost)
            .path("/rpc/fusion/client/listGovSimpleUserByIds")

        // Each id becomes another vieweeAccountIds parameter, so one request carries the whole
        // chunk of up to 100 ids.
        accountIdList.forEach {
            requestBuilder.param(StringBuilder().append("vieweeAccountIds").toString(), it)
        }
        val service = ServiceLocator2.getService(HttpClient::class.java)!!
        service.send(requestBuilder.build(), UserBaseListResponseHandler(accountIdList, callback))
    }

    /**
     * Receives the raw reply for one chunk and forwards a typed list, or a failure, to the
     * collector.
     */
    private class UserBaseListResponseHandler(
        private val accountIdList: List<String>,
        private val callback: Callback2<in List<UserBaseBean>>,
    ) : Callback2<Any> {

        override fun onSuccess(data: Any?) {
            handleResponse(data.toString())
        }

        override fun onFailure(error: CallbackError?) {
            handleError(error as CallbackError?)
        }

        /**
         * Returns users in the order of accountIdList, not the server's order. Ids the server
         * omitted are dropped, server entries for ids that were not requested are ignored, and a
         * repeated id yields the same user twice. Example: ids [b, a, c] with server data [a, b]
         * give [b, a]. Each lookup scans the whole reply, so the cost is ids times entries.
         */
        private fun handleResponse(data: String) {
            val response = try {
                JSON.parseObject(data, UserBaseListTypeToken()) as BaseBizServiceResponse<List<UserBaseBean>>
            } catch (e: Exception) {
                callback.onFailure(CallbackError("-1", e.message))
                return
            }
            if (response.data != null) {
                val userList = ArrayList<UserBaseBean>()
                for (accountId in accountIdList) {
                    val user: UserBaseBean? = response.data?.find {
                        it.accountId == accountId
                    }
                    if (user != null) {
                        userList.add(user)
                    }
                }
                callback.onSuccess(userList)
            } else {
                // When the reply has no data, the collector gets null, adds nothing, and still
                // counts down.
                callback.onSuccess(response.data)
            }
        }

        private fun handleError(callbackError: CallbackError?) {
            callback.onFailure(callbackError)
        }

        class UserBaseListTypeToken : TypeReference<BaseBizServiceResponse<List<UserBaseBean>>>()
    }

    /**
     * Shared by every chunk of one call: the list and the response object belong to that call. The
     * lock on the list guards the appends against the copy taken after await.
     */
    private class UserBaseListCollector(
        private val list: ArrayList<UserBaseBean>,
        private val cdt: CountDownLatch,
        private val response: Response<List<UserBaseBean>>,
    ) : Callback2<Any> {

        override fun onSuccess(data: Any?) {
            processUserList(data as List<UserBaseBean>?)
        }

        override fun onFailure(error: CallbackError?) {
            recordError(error as CallbackError?)
        }

        private fun processUserList(data: List<UserBaseBean>?) {
            data?.let {
                synchronized(list) { list.addAll(it) }
            }
            // 倒计时-1
            cdt.countDown()
        }

        /**
         * A failure counts down just like a success. Each failing chunk overwrites the error code
         * and message, so the response keeps whichever was recorded last.
         */
        private fun recordError(error: CallbackError?) {
            response.errorCode = error?.errorCode
            response.errorMsg = error?.errorMsg
            // 倒计时-1
            cdt.countDown()
        }
    }

    /**
     * Uses the same chunking, latch and timeout as getUserBaseList, but calls the visibility
     * endpoint and returns UserVisibleModel entries.
     */
    fun getUserVisibleList(accountIds: List<String>): Response<List<UserVisibleModel>> {
        var count = accountIds.size / 100
        count += if (accountIds.size % 100 == 0) 0 else 1

        val result = ArrayList<UserVisibleModel>()
        val response = Response<List<UserVisibleModel>>()

        val cdt = CountDownLatch(count)

        for (index in 0 until count) {
            val from = (index * 100)
            val to = minOf(from + 100, accountIds.size)
            val accountIdList: List<String> = accountIds.subList(from, to)

            // 过滤空的accountId
            val behavior: List<String> = accountIdList.filter { !TextUtils.isEmpty(it) }

            if (behavior.isNotEmpty()) {
                requestUserVisibleList(behavior, UserVisibleListCollector(result, cdt, response))
            } else {
                cdt.countDown()
            }
        }
        val timeout: Long = 3000L * count
        try {
            cdt.await(timeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Logger3.log("User", "UserServerService", "getUserListByServer:", e)
        }

        val snapshot = synchronized(result) { ArrayList(result) }
        response.data = snapshot
        response.isSuccess = !snapshot.isEmpty()
        return response
    }

    private fun requestUserVisibleList(
        accountIdList: List<String>,
        callback: Callback2<in List<UserVisibleModel>>,
    ) {
        val config = ServiceLocator2.getService(ConfigService::class.java)!!

        val serviceHost = config.serverConfig().host(2)

        val requestBuilder = NetworkRequest.Builder()
            .host(serviceHost)
            .path("/rpc/fusion/listSimpleVisibilityUserByIds")

        accountIdList.forEach {
            requestBuilder.param(StringBuilder().append("vieweeAccountIds").toString(), it)
        }
        val service = ServiceLocator2.getService(HttpClient::class.java)!!
        service.send(requestBuilder.build(), UserVisibleListResponseHandler(accountIdList, callback))
    }

    private class UserVisibleListResponseHandler(
        private val accountIdList: List<String>,
        private val callback: Callback2<in List<UserVisibleModel>>,
    ) : Callback2<Any> {

        override fun onSuccess(data: Any?) {
            handleResponse(data.toString())
        }

        override fun onFailure(error: CallbackError?) {
            handleError(error as CallbackError?)
        }

        /**
         * Uses the same reordering as the base-list handler: request order, missing ids dropped,
         * repeated ids repeated.
         */
        private fun handleResponse(data: String) {
            val response = try {
                JSON.parseObject(
                    data,
                    UserVisibleListTypeToken()
                ) as BaseBizServiceResponse<List<UserVisibleModel>>
            } catch (e: Exception) {
                callback.onFailure(CallbackError("-1", e.message))
                return
            }
            if (response.data != null) {
                val userList = ArrayList<UserVisibleModel>()
                for (accountId in accountIdList) {
                    val user = response.data?.find {
                        it.accountId == accountId
                    }
                    if (user != null) {
                        userList.add(user)
                    }
                }
                callback.onSuccess(userList)
            } else {
                callback.onSuccess(response.data)
            }
        }

        private fun handleError(callbackError: CallbackError?) {
            callback.onFailure(callbackError)
        }

        class UserVisibleListTypeToken : TypeReference<BaseBizServiceResponse<List<UserVisibleModel>>>()
    }

    /**
     * Follows the same counting rules as UserBaseListCollector: one countDown per chunk, whether
     * it succeeded or failed.
     */
    private class UserVisibleListCollector(
        private val list: ArrayList<UserVisibleModel>,
        private val cdt: CountDownLatch,
        private val response: Response<List<UserVisibleModel>>,
    ) : Callback2<Any> {

        override fun onSuccess(data: Any?) {
            processUserList(data as List<UserVisibleModel>?)
        }

        override fun onFailure(error: CallbackError?) {
            recordError(error as CallbackError?)
        }

        private fun processUserList(data: List<UserVisibleModel>?) {
            data?.let {
                synchronized(list) { list.addAll(it) }
            }
            // 倒计时-1
            cdt.countDown()
        }

        private fun recordError(error: CallbackError?) {
            response.errorCode = error?.errorCode
            response.errorMsg = error?.errorMsg
            // 倒计时-1
            cdt.countDown()
        }
    }

    /**
     * Asks the server whether each operation is allowed on targetAccountId; callBack gets one
     * Boolean per entry of operationList, in the same order. It sends through HttpService with a
     * String result type rather than through HttpClient.
     */
    fun checkOperations(
        accountId: String,
        operationList: List<String>,
        callBack: Callback2<List<Boolean>>,
    ) {
        val config = ServiceLocator2.getService(ConfigService::class.java)!!
        val serviceHost = config.serverConfig().host(2)
        val requestBuilder = NetworkRequest.Builder().host(serviceHost).path("/rpc/acl/checkOperation")
        requestBuilder.listParam("operationList", operationList)
        requestBuilder.param("targetAccountId", accountId)
        val httpService = ServiceLocator2.getService(HttpService::class.java)!!
        httpService.send(
            requestBuilder.build(),
            String::class.java,
            OperationCheckCallback(operationList, callBack)
        )
    }

    /**
     * get acl full config
     */
    fun getAclFullConfig(codes: List<String>, callBack: Callback2<List<UserPermissionResult>>) {
        val configService = ServiceLocator2.getService(ConfigService::class.java)!!
        val serviceHost = configService.serverConfig().host(2)
        val httpClient = ServiceLocator2.getService(HttpClient::class.java)
        val builder = NetworkRequest.Builder().host(serviceHost)
            .path("/rpc/acl/getFullConfig")
        builder.listParam("codes", codes)
        // Codes are sent as one list parameter, and AclFullConfigCallback keeps the same list so
        // it can read each code back from the reply.
        httpClient!!.send(builder.build(), AclFullConfigCallback(callBack, codes))
    }

    /**
     * 获取特定配置信息
     *
     * @param codes list[String]
     * @param callBack list[true/false]
     */
    fun getAclConfig(codes: List<String>, callBack: Callback2<List<Boolean>>) {
        val configService = ServiceLocator2.getService(ConfigService::class.java)!!
        val serviceHost = configService.serverConfig().host(2)
        val httpClient = ServiceLocator2.getService(HttpClient::class.java)
        val builder = NetworkRequest.Builder().host(serviceHost)
            .path("/rpc/acl/getConfig")
        builder.listParam("codes", codes)
        httpClient!!.send(builder.build(), AclConfigCallback(callBack, codes))
    }

    private class OperationCheckCallback(
        private val operationList: List<String>,
        private val callBack: Callback2<List<Boolean>>,
    ) : NetworkCallback<String>() {
        override fun onSuccess(data: String?) {
            val str = data as String?
            handleResult(str)
        }

        override fun onFailed(error: CallbackError) {
            val str: CallbackError = error
            handleError(str)
        }

        /**
         * Reads each operation name as a key of the reply object. getBooleanValue gives false for
         * a missing or null key, so an operation counts as allowed only when the server says so.
         * Any exception, such as an unparseable body, is logged and becomes failure code -1.
         */
        private fun handleResult(data: String?) {
            try {
                val resultList: MutableList<Boolean> = ArrayList()
                val result = JSON.parseObject(data)
                for (operation in operationList) {
                    resultList.add(result.getBooleanValue(operation))
                }
                callBack.onSuccess(resultList)
            } catch (e: Exception) {
                UserLogger.logErrorMessage("/rpc/acl/checkOperation", e.message)
                callBack.onFailure(CallbackError("-1", e.message))
            }
        }

        /**
         * Overrides NetworkCallback's handleError and is also called from onFailed; it logs under
         * the endpoint path and passes the same error on.
         */
        override fun handleError(callbackError: CallbackError) {
            UserLogger.logErrorMessage("/rpc/acl/checkOperation", callbackError.errorMsg)
            callBack.onFailure(callbackError)
        }
    }

    private class AclFullConfigCallback(
        private val callBack: Callback2<List<UserPermissionResult>>,
        private val codes: List<String>,
    ) : Callback2<Any> {

        override fun onSuccess(data: Any?) {
            handleResult(data.toString())
        }

        override fun onFailure(error: CallbackError?) {
            handleError(error as CallbackError)
        }

        /**
         * 结果处理
         */
        private fun handleResult(data: String) {
            // All-or-nothing: a missing data object, or any code without its own object, fails the
            // whole call and no partial list is delivered. Example: codes [a, b] with data
            // containing only a give failure "code = null".
            try {
                val permissionResults: MutableList<UserPermissionResult> = ArrayList()
                val dataObject = JSON.parseObject(data).getJSONObject("data")
                if (dataObject == null) {
                    callBack.onFailure(CallbackError("-1", "data = null"))
                    return
                }
                for (code in codes) {
                    val singleConfigObject = dataObject.getJSONObject(code)
                    if (singleConfigObject == null) {
                        callBack.onFailure(CallbackError("-1", "code = null"))
                        return
                    }
                    // permissionResult is read as a nullable Boolean, so a missing field gives
                    // null rather than false, unlike the other two ACL callbacks.
                    val permissionResult = singleConfigObject.getBoolean(
                        "permissionResult"
                    )
                    val noPermissionMessage = singleConfigObject.getString(
                        "noPermissionMessage"
                    )
                    val userPermissionResult = UserPermissionResult(
                        code,
                        permissionResult,
                        noPermissionMessage
                    )
                    permissionResults.add(userPermissionResult)
                }
                callBack.onSuccess(permissionResults)
            } catch (e: Exception) {
                callBack.onFailure(CallbackError("-1", e.message))
            }
        }

        /**
         * 错误回调
         */
        private fun handleError(error: CallbackError) {
            UserLogger.logErrorMessage("/rpc/acl/getFullConfig", error.errorMsg)
            callBack.onFailure(error)
        }
    }

    private class AclConfigCallback(
        private val callBack: Callback2<List<Boolean>>,
        private val codes: List<String>
    ) : Callback2<Any> {

        override fun onSuccess(data: Any?) {
            handleResult(data.toString())
        }

        override fun onFailure(error: CallbackError?) {
            handleError(error as CallbackError)
        }

        /**
         * 错误回调
         */
        private fun handleError(error: CallbackError) {
            UserLogger.logErrorMessage("/rpc/acl/getConfig", error.errorMsg)
            callBack.onFailure(error)
        }

        /**
         * 结果处理
         */
        private fun handleResult(data: String) {
            // Each code's value is read as a string, and only the exact text true maps to true; a
            // missing code, null or any other value gives false. Example: data {a:"true", b:false}
            // with codes [a, b, c] gives [true, false, false].
            try {
                val permissionResults: MutableList<Boolean> = ArrayList()
                val dataObject = JSON.parseObject(data).getJSONObject("data")

                if (dataObject == null) {
                    // Unlike a missing single code, a missing data object fails the whole call
                    // instead of yielding all false.
                    callBack.onFailure(CallbackError("-1", "data = null"))
                    return
                }

                for (code in codes) {
                    val configResult = dataObject.getString(code)
                    permissionResults.add("true" == configResult)
                }
                callBack.onSuccess(permissionResults)
            } catch (e: Exception) {
                UserLogger.logErrorMessage("/rpc/acl/getConfig", e.message)
                callBack.onFailure(CallbackError("-1", e.message))
            }
        }
    }
}
