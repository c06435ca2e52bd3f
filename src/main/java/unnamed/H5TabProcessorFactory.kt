/*
 * Picks H5TabProcessor for tab-item or h5 models that pass matches.
 */
package unnamed

import android.text.TextUtils

class H5TabProcessorFactory : NavigatorProcessorFactory {
    override fun create(model: NavigatorProcessorModel): NavigatorProcessor {
        return H5TabProcessor(model)
    }

    /**
     * Because && binds tighter than ||, this is two separate cases. For example, type "h5" with a
     * url and enableShowNav false fails here and matches H5UrlProcessorFactory instead.
     */
    override fun matches(model: NavigatorProcessorModel): Boolean {
        return "tabItem" == model.type &&
                    !TextUtils.isEmpty(model.url) &&
                    UrlValidator.isValid(model.url)
                || ("h5" == model.type && !TextUtils.isEmpty(model.url) && model.enableShowNav)
    }
}
