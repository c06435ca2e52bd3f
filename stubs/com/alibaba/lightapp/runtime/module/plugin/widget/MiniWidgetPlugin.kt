// Replacement for the light-app runtime's card event plugin base: handles nothing by default.
package com.alibaba.lightapp.runtime.module.plugin.widget

import unnamed.EngineCallback
import unnamed.EngineContext

open class MiniWidgetPlugin {
    open fun handleEngineEvent(eventName: String?, engineContext: EngineContext?, params: Array<Any?>?, callback: EngineCallback?): Boolean = false
}
