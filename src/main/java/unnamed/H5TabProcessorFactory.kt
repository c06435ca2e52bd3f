package unnamed

import android.text.TextUtils

class H5TabProcessorFactory : NavigatorProcessorFactory {
    override fun create(model: NavigatorProcessorModel): NavigatorProcessor {
        return H5TabProcessor(model)
    }

    override fun matches(model: NavigatorProcessorModel): Boolean {
        return "tabItem" == model.getType() &&
                    !TextUtils.isEmpty(model.getUrl()) &&
                    UrlValidator.isValid(model.getUrl())
                || ("h5" == model.getType() && !TextUtils.isEmpty(model.getUrl()) && model.isEnableShowNav())
    }
}
