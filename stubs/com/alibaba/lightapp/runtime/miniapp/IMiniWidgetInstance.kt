// Replacement for the light-app runtime's card widget: a card view showing the widget's name and its
// render data. An update first asks the installed resource plugins for the card's plugin package, then
// renders and tells the report plugins; a tap on a card with a url raises the "dtOpenLink" event to the
// installed card event plugins.
package com.alibaba.lightapp.runtime.miniapp

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadRequest
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadResult
import com.alibaba.lightapp.runtime.module.ModuleManifest
import com.alibaba.lightapp.runtime.module.plugin.widget.MiniWidgetPlugin
import com.alibaba.lightapp.runtime.module.plugin.widget.MiniWidgetReportPlugin
import com.alibaba.lightapp.runtime.module.plugin.widget.MiniWidgetResourcePlugin
import unnamed.EngineContext
import unnamed.IdlCallback
import unnamed.RenderData
import unnamed.WidgetInfo

open class IMiniWidgetInstance(context: Context) {
    private val card = TextView(context)

    var widgetInfo: WidgetInfo? = null
        private set

    /** The download urls of the card's plugin package, once fetched. */
    var pluginPackage: List<String>? = null
        private set

    open val view: View?
        get() = card

    init {
        card.setOnClickListener { widgetInfo?.url?.let { fireEvent("dtOpenLink", arrayOf(it)) } }
    }

    open fun update(widgetInfo: WidgetInfo?, renderData: JSONObject?) {
        val start = SystemClock.uptimeMillis()
        this.widgetInfo = widgetInfo
        val name = widgetInfo?.name
        if (name != null && widgetInfo.version != null) {
            val request = MiniAppAriverPluginPackageDownloadRequest().apply { appId = name; plugins[name] = widgetInfo.version!! }
            ModuleManifest.plugins(MiniWidgetResourcePlugin::class.java).firstOrNull()?.getPluginPackage(request,
                object : IdlCallback<MiniAppAriverPluginPackageDownloadResult> {
                    override fun onSuccess(result: MiniAppAriverPluginPackageDownloadResult?) {
                        pluginPackage = result?.plugins
                    }
                })
        }
        card.text = listOfNotNull(name, renderData?.toJSONString()).joinToString("\n")
        val reports = ModuleManifest.plugins(MiniWidgetReportPlugin::class.java)
        if (widgetInfo == null) return
        val data = RenderData(renderData?.toJSONString())
        if (name == null) {
            reports.forEach { it.commitDXRenderFail(widgetInfo, data, "widget has no template name") }
        } else {
            reports.forEach { it.commitDXRenderSuccess(widgetInfo, data, null, SystemClock.uptimeMillis() - start) }
        }
    }

    /** Raises a card engine event; true when an installed event plugin handled it. */
    fun fireEvent(name: String, params: Array<Any?>): Boolean =
        ModuleManifest.plugins(MiniWidgetPlugin::class.java).any { it.handleEngineEvent(name, EngineContext(widgetInfo?.name), params, null) }
}
