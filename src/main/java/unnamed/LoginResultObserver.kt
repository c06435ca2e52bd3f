/*
 * Receives login results and reports them to StatTracker when one is registered. A success records
 * a login event and the current LoginManager user. A failure records its code and message unless
 * the code is retryable. A stream error records code "-1" with a generic message. Subclasses that
 * override handleResult or onError must call super to keep this tracking.
 */
package unnamed

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import android.support.annotation.CallSuper

open class LoginResultObserver : Observer<Any> {
    override fun onNext(o: Any) {
        // Any item that is not a LoginResult throws ClassCastException here.
        handleResult(o as LoginResult)
    }

    @CallSuper
    open fun handleResult(model: LoginResult) {
        if (model.isSuccess) {
            val tracker = ServiceLocator2.get(StatTracker::class.java)
            if (tracker != null) {
                tracker.trackEvent("auth",
                        "login", null)
                tracker.setUser(LoginManager.getInstance().user.account,
                        LoginManager.getInstance().user.accountId)
            }
        } else {
            val tracker = ServiceLocator2.get(StatTracker::class.java)
            if (tracker != null && !LoginResult.isRetryableError(model.errorCode)) {
                tracker.trackEvent("auth", "login", model.errorCode, model.errorMsg)
            }
        }
    }

    @CallSuper
    override fun onError(e: Throwable) {
        val tracker = ServiceLocator2.get(StatTracker::class.java)
        if (tracker != null) {
            tracker.trackEvent("auth", "login", "-1"
                    , AppContextHolder.getApp().getString(R.string.error_unknown))
        }
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }
}
