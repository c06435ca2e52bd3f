// Replacement for the light-app runtime's card widget: a card view showing the widget's name and its render data.
package com.alibaba.lightapp.runtime.miniapp

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import unnamed.WidgetInfo

open class IMiniWidgetInstance(context: Context) {
    private val card = TextView(context)

    var widgetInfo: WidgetInfo? = null
        private set

    open val view: View?
        get() = card

    open fun update(widgetInfo: WidgetInfo?, renderData: JSONObject?) {
        this.widgetInfo = widgetInfo
        card.text = listOfNotNull(widgetInfo?.name, renderData?.toJSONString()).joinToString("\n")
    }
}
