package unnamed

import io.reactivex.Observable

/**
 * One way of signing in. login() emits exactly one LoginResult; a source that exposes its own
 * observable under another name keeps this default, which emits nothing.
 */
abstract class LoginAction {
    open fun login(): Observable<LoginResult> = Observable.empty()
}
