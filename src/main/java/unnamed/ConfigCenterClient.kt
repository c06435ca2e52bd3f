/*
 * Sends the user-config read and write requests to a gateway URL that is resolved once at
 * construction. Each request goes through the GovRequestService that the locator returns at call
 * time, with the caller's callback wrapped in CallbackAdapter. The returned handle for each kind
 * of request is stored, so cancel can stop the latest read and the latest write. The constructor
 * throws if the locator has no ConfigService or no env config.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.todo.model.TodoUserConfig

class ConfigCenterClient :ConfigCenter{
   
    private val gatewayUrl:String

    /**
     * Holds only the most recent read; a newer call replaces it, so cancel reaches only the last
     * one.
     */
    private var userConfigCall:Cancelable? = null
    private var updateConfigCall:Cancelable? = null

    init {
        // url type 2 is the gateway
        gatewayUrl = ServiceLocator.get(ConfigService::class.java)?.getEnvConfig()!!.getUrl(2)
    }
  

    override fun cancel() {
        userConfigCall?.cancel()
        updateConfigCall?.cancel()
    }

    override fun getUserConfig(callback: Callback2<TodoUserConfig>) :Cancelable?{

        val request = NetworkRequest.Builder().url(gatewayUrl).path("/configCenter/getUserConfig")

        // With no registered GovRequestService nothing is sent, null is returned and the stored
        // handle keeps its old value.
        val callImpl = ServiceLocator.get(GovRequestService::class.java)?.send(request.build(),CallbackAdapter(callback))
        if(callImpl != null){
            userConfigCall = callImpl
            return userConfigCall
        }
        return null
    }

    override fun updateUserConfig(key: String, value: Boolean, callback: Callback2<Void>): Cancelable? {

        val request = NetworkRequest.Builder().url(gatewayUrl).path("/configCenter/updateUserConfig")
        request.addParam("namespace","user_config")
        request.addParam("key",key)
        // A Boolean is sent as the text "true" or "false".
        request.addParam("val",value.toString())
        val callImpl = ServiceLocator.get(GovRequestService::class.java)?.send(request.build(),CallbackAdapter(callback))
        if(callImpl != null){
            updateConfigCall = callImpl
            return updateConfigCall
        }
        return null

    }


}
