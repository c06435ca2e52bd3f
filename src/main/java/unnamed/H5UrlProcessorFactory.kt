/*
 * Picks H5UrlProcessor for "h5" models with a non-empty url and enableShowNav off, the complement
 * of the h5 case in H5TabProcessorFactory.
 */
package unnamed

import android.text.TextUtils

class H5UrlProcessorFactory : NavigatorProcessorFactory {
    override fun create(model: NavigatorProcessorModel): NavigatorProcessor {
        return H5UrlProcessor(model)
    }

    override fun matches(model: NavigatorProcessorModel): Boolean {
        return "h5" == model.type && !TextUtils.isEmpty(model.url) && !model.enableShowNav
    }
}
