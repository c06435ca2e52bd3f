// Replacement for the light-app runtime's card render report plugin base: reports nothing by default.
package com.alibaba.lightapp.runtime.module.plugin.widget

import unnamed.RenderData
import unnamed.RenderError
import unnamed.WidgetInfo

open class MiniWidgetReportPlugin {
    open fun commitDXRenderSuccess(widgetInfo: WidgetInfo, renderData: RenderData?, renderArgs: String?, renderTime: Long) {}

    open fun commitDXRenderFail(widgetInfo: WidgetInfo, renderData: RenderData?, errorMessage: String?) {}

    open fun commitDXRenderResultError(widgetInfo: WidgetInfo, renderData: RenderData?, dXRenderResult: RenderError?) {}
}
