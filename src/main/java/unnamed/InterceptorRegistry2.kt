/*
 * Holds the shared interceptor queue, ordered by ascending priority, and builds the final
 * interceptor that a scan result reaches once the other interceptors are done with it.
 */
package unnamed

import android.content.Context
import com.alibaba.taurus.scan.ResultStrategy
import com.alibaba.taurus.scan.ScanOptions
import com.alibaba.taurus.scan.interceptor.AutoNavigateInterceptor
import com.alibaba.taurus.scan.interceptor.FinalInterceptor
import java.util.PriorityQueue

internal object InterceptorRegistry2 {
    val interceptorNames = ArrayList<String>()

    /**
     * 外部也可以通过手动添加拦截器来实现一些需要的功能
     */
    val interceptorQueue: PriorityQueue<Interceptor> = PriorityQueue(11, Comparator<Interceptor> { o1, o2 ->
        o1.priority - o2.priority
    })

    /**
     * The exhaustive when returns an AutoNavigateInterceptor for AUTO_REDIRECT, or a
     * ResultReturnInterceptor carrying the options' resultCode and responseKey for RETURN_RESULT.
     */
    fun createFinalInterceptor(context: Context, options: ScanOptions): FinalInterceptor {
        return when (options.resultStrategy) {
            ResultStrategy.AUTO_REDIRECT -> AutoNavigateInterceptor(context)
            ResultStrategy.RETURN_RESULT -> with(options) { ResultReturnInterceptor(context, resultCode, responseKey) }
        }
    }
}
