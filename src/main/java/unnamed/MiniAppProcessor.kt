package unnamed

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils

import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.R
import com.alibaba.taurus.navigator.bean.WebAppBadgeChangeMessage

class MiniAppProcessor(navigatorProcessorModel: NavigatorProcessorModel) : NavigatorProcessor(navigatorProcessorModel) {

    private var badgeCount: Int = 0
    /**
     * Set only once the task listener is registered, so release never unsubscribes a listener that
     * was skipped.
     */
    private var todoSubscribed = false
    private val processorModel = navigatorProcessorModel

    //小程序角标监听
    private val badgeListener = EventListener<WebAppBadgeChangeMessage> {
        // An id missing from the map yields 0, which clears the badge.
        badgeCount = it.badgeMap.get(processorModel.id) ?: 0
        notifyBadge(badgeCount)
    }

    private fun notifyBadge(count: Int) {
        badgeCallback?.onBadgeChanged(count)
    }

    //任务数量变化监听
    private val todoListener = EventListener<TodoCountMessage> {
        if (it.type == "todo") {
            notifyBadge(it.count)
        }
    }

    private fun openPage(s: String) {
        val urlOpener = ServiceLocator2.getService(UrlOpener::class.java)

        // Task entries with a non-empty url pass it as the "page" extra; every other case opens
        // with an empty bundle.
        if ((StringUtil.isEqual("gdt-base-task", processorModel.id) || StringUtil.isEqual("mpaas-task", processorModel.id)) && !TextUtils.isEmpty(processorModel.url)) {
            val bundle = Bundle()
            bundle.putString("page", processorModel.url)
            urlOpener?.open(s, bundle)
        } else {
            urlOpener?.open(s, Bundle())
        }
    }

    init {
        if (StringUtil.isEqual("gdt-base-task", processorModel.id) || StringUtil.isEqual("mpaas-task", processorModel.id)) {
            if (TodoUtils.getBoolean("new_schedule_open", true)) {
                ServiceLocator2.subscribe(TodoCountMessage::class.java, todoListener)
                todoSubscribed = true
            }
        } else {
            ServiceLocator2.subscribe(WebAppBadgeChangeMessage::class.java, badgeListener)
        }
    }

    override fun createFragment(): Fragment? {
        return null
    }

    override fun release() {
        super.release()
        if (StringUtil.isEqual("gdt-base-task", processorModel.id) || StringUtil.isEqual("mpaas-task", processorModel.id)) {
            if (todoSubscribed) {
                ServiceLocator2.unsubscribe(TodoCountMessage::class.java, todoListener)
                todoSubscribed = false
            }
        } else {
            ServiceLocator2.unsubscribe(WebAppBadgeChangeMessage::class.java, badgeListener)
        }
    }

    override fun prepare(context: Context) {
        if (processorModel.needVPN) {
            ToastUtil.show(context, context.getString(R.string.navigator_vpn_connecting))
            VpnManager.instance.connect(context, (object : VpnManager.ConnectCallback {
                override fun onConnected() {
                    ToastUtil.show(context, context.getString(R.string.navigator_vpn_conneced))
                    // Opening waits for the connection; a failed connection shows a toast and
                    // opens nothing.
                    processorModel.appId?.let { openPage(it) }
                }

                override fun onConnectFailed(errorMsg: String) {
                    ToastUtil.show(context, context.getString(R.string.navigator_vpn_connect_fail));
                }
            }))
        } else {
            ToastUtil.show(context, context.getString(R.string.navigator_open_app, TitleResolver.resolveTitle(processorModel.id, processorModel.name)))
            processorModel.appId?.let { openPage(it) }
        }
    }

    override fun getTabTitle(): Int {
        var count = 0
        if (StringUtil.isEqual("gdt-base-task", processorModel.id) || StringUtil.isEqual("mpaas-task", processorModel.id)) {
            if (TodoUtils.getBoolean("new_schedule_open", true)) {
                count = MessageBoxManager.instance.getUnreadCount("todo")
            }
        }
        return count
    }
}
