/*
 * A plugin ServiceFactory that, when constructed, binds five service interfaces to the classes
 * that implement them: native API, thread, dialog, toast and log.
 */
package unnamed

import com.alibaba.android.dingtalk.extension.service.DialogService
import com.alibaba.android.dingtalk.extension.service.LogService
import com.alibaba.android.dingtalk.extension.service.NativeApiService
import com.alibaba.android.dingtalk.extension.service.ThreadService
import com.alibaba.android.dingtalk.extension.service.ToastService
import com.alibaba.android.rimet.extension.api.NativeApiServiceImpl
import com.alibaba.android.taurus.extension.service.TaurusLogService
import com.alibaba.android.taurus.extension.service.TaurusOpenDialogService
import com.alibaba.android.taurus.extension.service.TaurusOpenThreadService
import com.alibaba.android.taurus.extension.service.TaurusOpenToastService
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin(value = "exclusive_taurusNativeService_factory")
open class TaurusNativeServiceFactory : ServiceFactory() {


    /**
     * Kotlin runs this block after the ServiceFactory constructor, so whatever the base class sets
     * up is ready before these registerService calls. Each call pairs an interface with its
     * implementation class.
     */
    init {
        registerService(NativeApiService::class.java, NativeApiServiceImpl::class.java)
        registerService(ThreadService::class.java, TaurusOpenThreadService::class.java)
        registerService(DialogService::class.java, TaurusOpenDialogService::class.java)
        registerService(ToastService::class.java, TaurusOpenToastService::class.java)
        registerService(LogService::class.java, TaurusLogService::class.java)
    }
}
