package unnamed

import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

/**
 * Bridges a transport answer (the response body) to a Callback2: the body is parsed into
 * [type] (no type: the result is null, as for Void).
 */
class CallbackAdapter<T>(val callback: Callback2<T>, private val type: Type?) {

    fun onBody(body: String?) {
        val result = if (type == null || type == Void::class.java || body.isNullOrEmpty()) null
        else JSON.parseObject<T>(body, type)
        callback.onSuccess(result)
    }

    fun onError(error: CallbackError?) {
        callback.onError(error)
    }
}

/** An adapter that parses the body into the callback's own type. */
inline fun <reified T> CallbackAdapter(callback: Callback2<T>): CallbackAdapter<T> =
    CallbackAdapter(callback, T::class.java)
