package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard

/** Takes over a route whose postcard it matches. */
interface RouteInterceptor {
    fun matches(context: Context, postcard: Postcard): Boolean

    fun process(context: Context, postcard: Postcard)
}
