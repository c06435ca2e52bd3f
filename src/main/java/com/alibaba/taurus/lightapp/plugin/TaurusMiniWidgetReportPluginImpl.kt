/*
 * Turns widget render outcomes into logs and tracking events. Success and plain failure both send
 * "lightapp_dx_render_result" through CloudTracker. Success carries the render time, and failure
 * carries the message plus widgetInfo serialized with fastjson. Render result errors are only
 * logged, one warning per detail entry.
 */
package com.alibaba.taurus.lightapp.plugin

import com.alibaba.fastjson.JSON
import com.alibaba.lightapp.runtime.module.ModuleManifest
import com.alibaba.lightapp.runtime.module.plugin.widget.MiniWidgetReportPlugin
import unnamed.AppLogger
import unnamed.CloudTracker
import unnamed.RenderData
import unnamed.RenderError
import unnamed.WidgetInfo

class TaurusMiniWidgetReportPluginImpl : MiniWidgetReportPlugin(), ModuleManifest.Builder {

    override fun build(): Any? {
        return asPlugin()
    }

    /**
     * Only renderTime goes into the tracked map, as a decimal string (120L becomes "120").
     * renderArgs is logged but not tracked, and renderData is unused.
     */
    override fun commitDXRenderSuccess(widgetInfo: WidgetInfo, renderData: RenderData?, renderArgs: String?, renderTime: Long) {
        AppLogger.info(TAG, "commitDXRenderSuccess,${JSON.toJSONString(widgetInfo)},$renderArgs,$renderTime")
        val args = HashMap<String, String>()
        args["renderTime"] = renderTime.toString()
        CloudTracker.track("LightApp", "lightapp_dx_render_result", args)
    }

    /**
     * widgetInfo is serialized twice, once for the log line and once for the tracked map.
     */
    override fun commitDXRenderFail(widgetInfo: WidgetInfo, renderData: RenderData?, errorMessage: String?) {
        val args = HashMap<String, String>()
        AppLogger.warn(TAG, "commitDXRenderFail,${JSON.toJSONString(widgetInfo)},$errorMessage")
        args["widgetInfo"] = JSON.toJSONString(widgetInfo)
        CloudTracker.track("LightApp", "lightapp_dx_render_result", errorMessage, errorMessage, args)
    }

    /**
     * Nothing is tracked here. A null dXRenderResult logs "null" as the message and skips the
     * loop, and a null detail entry prints null for code and detail.
     */
    override fun commitDXRenderResultError(widgetInfo: WidgetInfo, renderData: RenderData?, dXRenderResult: RenderError?) {
        AppLogger.warn(TAG, "commitDXRenderResultError,${JSON.toJSONString(widgetInfo)},${dXRenderResult?.message}")
        dXRenderResult?.details?.forEach {
            AppLogger.warn(TAG, "commitDXRenderResultError info = ${it?.code},${it?.detail}")
        }
    }

    fun asPlugin(): MiniWidgetReportPlugin? = this

    companion object {
        private const val TAG = "TaurusMiniWidgetReportPluginImpl"
    }

}
