/*
 * Classify a model by type, requiring its matching target, appId or url, to be non-empty.
 */
package unnamed

import android.text.TextUtils

fun NavigatorProcessorModel.isTinyApp(): Boolean {
    return type == "miniApp" && !TextUtils.isEmpty(appId)
}

fun NavigatorProcessorModel.isH5(): Boolean {
    return type == "h5" && !TextUtils.isEmpty(url)
}
