/*
 * Sends oral evaluation init and fragment requests to the OralEvaluationService obtained from
 * ServiceFactory and reports outcomes through the caller's DataCallback. A null request is
 * rejected before any service call with onException, using "err_parameter" as both code and
 * message. Each call wraps the callback in a BaseResponseCallback whose convertDo returns the
 * response unchanged.
 */
package unnamed

import com.alibaba.android.dingtalkbase.oral.model.FragOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralResponse
import com.alibaba.android.dingtalkbase.oral.service.OralEvaluationService
import com.laiwang.idl.client.ServiceFactory

/**
 * Oral evaluation API.
 */
public object OralEvaluationApi {
    fun initOral(
        request: InitOralRequest?,
        responseCallback: DataCallback<InitOralResponse?>?
    ) {
        // If both the request and the callback are null, the method just returns and the caller
        // gets no signal.
        if (request == null) {
            if (responseCallback != null) {
                responseCallback.onException("err_parameter", "err_parameter")
            }
            return
        }
        // The anonymous callback is built around responseCallback and overrides convertDo, which
        // here hands back the response as received.
        ServiceFactory.get(OralEvaluationService::class.java)
            .init(request, object : BaseResponseCallback<InitOralResponse?, InitOralResponse>(responseCallback) {
                override fun convertDo(`object`: InitOralResponse?): InitOralResponse? {
                    return convertResponse(`object` as InitOralResponse?)
                }

                fun convertResponse(initOralResponse: InitOralResponse?): InitOralResponse? {
                    return initOralResponse
                }
            })
    }

    fun fragOral(request: FragOralRequest?, responseCallback: DataCallback<Void?>?) {
        if (request == null) {
            if (responseCallback != null) {
                responseCallback.onException("err_parameter", "err_parameter")
            }
            return
        }
        // This follows the same flow as initOral, but the response type is Void, so the converted
        // value carries no data and can only be null.
        ServiceFactory.get(OralEvaluationService::class.java)
            .frag(request, object : BaseResponseCallback<Void?, Void>(responseCallback) {
                override fun convertDo(`object`: Void?): Void? {
                    return convertVoid(`object` as Void?)
                }

                fun convertVoid(voidResponse: Void?): Void? {
                    return voidResponse
                }
            })
    }
}
