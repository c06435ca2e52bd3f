/*
 * Drives sign-in by one of two paths, password or certificate, each run as an Rx chain on a
 * thread-pool executor and observed on the main thread, where it updates the shared loading and
 * loginResult LiveData. The password path builds a request from account and password, then passes
 * its result through DSecretLoginHandler and then DefaultLoginHandler. The certificate path first
 * fetches a random value through CertManager and hands it with the pin to the CA plugin's
 * certLogin. On success it feeds the returned caNumber into loginWithCa, which runs the same two
 * handler stages. Every subscription goes into one disposable bag that onCleared disposes.
 */
package com.alibaba.taurus.account.kit.login

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.account.core.service.model.CertRandomNumberResponse
import com.alibaba.taurus.account.kit.login.model.CaRouterMeta
import com.alibaba.taurus.account.kit.login.model.RefRouterMeta
import unnamed.ApiResponse
import unnamed.DinggovAppContext
import unnamed.AppLogger
import unnamed.CaBasePlugin
import unnamed.CaCertResult
import unnamed.CaLoginRequest
import unnamed.CaSession
import unnamed.CertManager
import unnamed.ConfigReader
import unnamed.DefaultLoginHandler
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import unnamed.DSecretLoginHandler
import io.reactivex.disposables.Disposable
import io.reactivex.ObservableEmitter as Emitter
import unnamed.ExecutorSchedulers
import unnamed.LoginResult
import unnamed.LoginResultObserver
import unnamed.LoginResultWrapper
import unnamed.Logger3
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import unnamed.PasswordLoginRequest
import unnamed.PluginLocator
import unnamed.R
import unnamed.Router
import unnamed.Schedulers
import unnamed.ServiceLocator
import unnamed.StatTracker
import unnamed.UserSession
import io.reactivex.Observer as RxObserver

/**
 * 登录View Model
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set true when an attempt starts and cleared when a result, an error or an early exit is
     * reached.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Receives one wrapped LoginResult per finished attempt, whether it succeeded or failed; the
     * early exits in the certificate path only clear loading and post nothing here.
     */
    val loginResult = MutableLiveData<LoginResultWrapper>()

    /**
     * One instance serves both the random-number fetch and CaLoginRequest, so both certificate
     * steps go through the same manager.
     */
    private val certManager = CertManager()

    val account = MutableLiveData<String>() // 用户

    val password = MutableLiveData<String>() // 密码

    private val countryCode = MutableLiveData<String>() // 国际地区

    /**
     * Not seeded in init; while it is null, the certificate path passes an empty string to the
     * plugin.
     */
    val pin = MutableLiveData<String>() // Pin码

    /**
     * Collects the subscriptions of all three flows so that onCleared can stop them together.
     */
    private val disposables = DisposableBag()

    /**
     * Filled by CertRandomObserver from the fetched original value before certLogin runs, then
     * read by loginWithCa; loginWithCa depends on it being set first.
     */
    private var randomNumber = ""

    /**
     * Seeds the values that login() reads with !!, so a login before any input sends empty strings
     * instead of throwing.
     */
    init {
        loading.value = false
        password.value = ""
        account.value = ""
        countryCode.value = "86"
    }

    /**
     * Reads account and password once, at call time. Each flatMap stage returns a new Observable,
     * so only what the second stage emits reaches the observer.
     */
    fun login() {
        loading.value = true
        PasswordLoginRequest(account.value!!, password.value!!).start()
            .flatMap(PasswordLoginFirstFlow.instance)
            .flatMap(PasswordLoginSecondFlow.instance)
            .subscribeOn(ExecutorSchedulers.from(ThreadPool.getInstance().getExecutor()))
            .observeOn(Schedulers.mainThread())
            .subscribe(object : LoginResultObserver() {
                // The observer receives values typed as Any; the cast assumes the chain emits only
                // LoginResult.
                override fun onNext(model: Any) {
                    handleResult(model as LoginResult)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                // Runs on the main thread because of observeOn, which is what allows LiveData
                // values to be set directly here.
                override fun handleResult(model: LoginResult) {
                    super.handleResult(model)
                    // The tracker may be absent from the locator; when it is null, both tracking
                    // calls are skipped.
                    val tracker = ServiceLocator.get(StatTracker::class.java)

                    // The account is stored in UserSession before navigating; the loginLink event
                    // is tracked only when step is non-empty.
                    if (model.isSuccess) {
                        UserSession.account = account.value
                        Router.navigate(RefRouterMeta(""))
                        if (!TextUtils.isEmpty(model.step) && null != tracker) {
                            tracker.track("auth", "loginLink", null)
                        }
                    } else {
                        if (!TextUtils.isEmpty(model.step)) {
                            // Retryable errors are not tracked. Any other error with a step
                            // becomes one loginLink event carrying its code, its message and a map
                            // holding the step.
                            if (!LoginResult.isRetryableError(model.errorCode) && null != tracker) {
                                tracker.track("auth", "loginLink", model.errorCode, model.errorMsg, mapOf(Pair("step", model.step)).toMutableMap())
                            }
                        }
                        AppLogger.d(
                            TAG,
                            "login failed, code=" + model.errorCode + ", msg=" + model.errorMsg
                                    + ", step=" + model.step + ","
                        )
                    }

                    // Published for both outcomes after tracking, with loading cleared last.
                    loginResult.value = LoginResultWrapper(model)
                    loading.value = false
                }

                // An exception anywhere in the chain ends here and is replaced by a failure with
                // code -1 and the localized unknown-error text; the exception's own message is not
                // shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loginResult.value = LoginResultWrapper(
                        LoginResult.failure(
                            "-1",
                            DinggovAppContext.getApp().getString(R.string.error_unknown)))
                    loading.value = false
                }
            })
    }

    /**
     * The fetch runs on a pool thread, and CertRandomObserver continues on the main thread,
     * holding the context for the plugin call and any error toast.
     */
    fun loginWithCert(context: Context) {
        loading.value = true
        Observable.create(object : ObservableOnSubscribe<ApiResponse<CertRandomNumberResponse>> {

            // Emits one response and never calls onComplete; an exception is sent as onError,
            // which clears loading and posts a -1 failure.
            override fun subscribe(emitter: Emitter<ApiResponse<CertRandomNumberResponse>>) {
                try {
                    // The request is built from the CA session uid and the configured company
                    // string.
                    emitter.onNext(certManager.loginCertificate(CaSession.uid(), ConfigReader.getString(R.string.ca_login_company)))
                } catch (ex: Exception) {
                    emitter.onError(ex)
                    Logger3.error("AccountModule", "RxCertLogin", ex.message, ex)
                }

            }
        })
            .subscribeOn(ExecutorSchedulers.from(ThreadPool.getInstance().getExecutor()))
            .observeOn(Schedulers.mainThread())
            .subscribe(CertRandomObserver(context))
    }

    /**
     * Second half of the certificate path: uid is the plugin's caNumber, and randomNumber must
     * already hold the value fetched in onRandomNumber. On success it navigates with CaRouterMeta
     * and touches neither UserSession nor the tracker.
     */
    private fun loginWithCa(uid: String) {
        CaLoginRequest(certManager, randomNumber, uid).start()
            .flatMap(CaLoginFirstFlow.instance)
            .flatMap(CaLoginSecondFlow.instance)
            .subscribeOn(ExecutorSchedulers.from(ThreadPool.getInstance().getExecutor()))
            .observeOn(Schedulers.mainThread())
            .subscribe(object : LoginResultObserver() {
                override fun onNext(model: Any) {
                    handleResult(model as LoginResult)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun handleResult(model: LoginResult) {
                    super.handleResult(model)
                    if (model.isSuccess) {
                        Router.navigate(CaRouterMeta())
                    }

                    loginResult.value = LoginResultWrapper(model)
                    loading.value = false
                }

                // Unlike the password path, the exception's own localizedMessage becomes the error
                // text here, with no fallback.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loginResult.value = LoginResultWrapper(
                        LoginResult.failure(
                            "-1", e.localizedMessage))
                    loading.value = false
                }
            })
    }

    /**
     * Disposing the bag stops pending chains, so their observers set no LiveData after the
     * ViewModel is cleared.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Stateless adapter that passes each result to a fresh DSecretLoginHandler; a single shared
     * instance is reused across logins.
     */
    private class PasswordLoginFirstFlow : Function<LoginResult, Observable<LoginResult>> {
        companion object {
            val instance = PasswordLoginFirstFlow()
        }

        override fun apply(model: LoginResult): Observable<LoginResult> {
            return mapFirstFlow(model)
        }

        fun mapFirstFlow(model: LoginResult): Observable<LoginResult> {
            return DSecretLoginHandler().handle(model)
        }
    }

    /**
     * Second password stage, which delegates each result to a new DefaultLoginHandler.
     */
    private class PasswordLoginSecondFlow : Function<LoginResult, Observable<LoginResult>> {
        companion object {
            val instance = PasswordLoginSecondFlow()
        }

        override fun apply(model: LoginResult): Observable<LoginResult> {
            return mapSecondFlow(model)
        }

        fun mapSecondFlow(model: LoginResult): Observable<LoginResult> {
            return DefaultLoginHandler().handle(model)
        }
    }

    /**
     * Applied after CaLoginFirstFlow in the certificate chain, with the same delegation as the
     * second password stage.
     */
    private class CaLoginSecondFlow : Function<LoginResult, Observable<LoginResult>> {
        companion object {
            val instance = CaLoginSecondFlow()
        }

        override fun apply(model: LoginResult): Observable<LoginResult> {
            return mapSecondFlow(model)
        }

        fun mapSecondFlow(model: LoginResult): Observable<LoginResult> {
            return DefaultLoginHandler().handle(model)
        }
    }

    /**
     * First certificate stage, matching the first password stage by handing each result to a new
     * DSecretLoginHandler.
     */
    private class CaLoginFirstFlow : Function<LoginResult, Observable<LoginResult>> {
        companion object {
            val instance = CaLoginFirstFlow()
        }

        override fun apply(model: LoginResult): Observable<LoginResult> {
            return mapFirstFlow(model)
        }

        fun mapFirstFlow(model: LoginResult): Observable<LoginResult> {
            return DSecretLoginHandler().handle(model)
        }
    }

    /**
     * An inner class, so it can reach loading, loginResult, randomNumber and the disposable bag of
     * the enclosing ViewModel.
     */
    private inner class CertRandomObserver internal constructor(private val context: Context) : RxObserver<Any> {

        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        override fun onNext(response: Any) {
            // Unchecked cast; the source emits only ApiResponse of CertRandomNumberResponse.
            onRandomNumber(response as ApiResponse<CertRandomNumberResponse>)
        }

        /**
         * Falls back to the unknown-error text when the exception has no message.
         */
        override fun onError(e: Throwable) {
            loginResult.value = LoginResultWrapper(
                LoginResult.failure(
                    "-1", e.localizedMessage ?: DinggovAppContext.getApp().getString(R.string.error_unknown)))
            loading.value = false
        }

        /**
         * Left empty because the source never completes; each outcome is handled in onNext or
         * onError.
         */
        override fun onComplete() {}

        fun onRandomNumber(response: ApiResponse<CertRandomNumberResponse>) {
            // A failed response or an empty original ends the attempt quietly. For example, a
            // successful response whose original is empty clears loading here and posts no
            // loginResult.
            if (!response.isSuccess || TextUtils.isEmpty(response.data.original)) {
                loading.value = false
                return
            }

            // Without a CA plugin, the attempt also ends with loading cleared and no result
            // posted.
            val plugin = PluginLocator.getInstance().locate(CaBasePlugin::class.java)
            if (null != plugin) {
                // Stored before certLogin, so loginWithCa can read it once the callback succeeds.
                randomNumber = response.data.original
                plugin.certLogin(context, pin.value ?: "", randomNumber, object : CaBaseCallBack<CaCertResult> {
                    // Plugin errors reach the user as a toast, not through loginResult.
                    override fun error(errorCode: String?, msg: String?) {
                        loading.value = false
                        ToastUtil.show(context, msg)
                    }

                    override fun success(result: CaCertResult?) {
                        // A missing or empty caNumber ends the attempt the same quiet way;
                        // otherwise loading stays true until loginWithCa finishes.
                        if (null == result || TextUtils.isEmpty(result.caNumber)) {
                            loading.value = false
                            return
                        }

                        loginWithCa(result.caNumber)
                    }
                })
            } else {
                loading.value = false
            }
        }
    }

    companion object {

        private const val TAG = "LoginViewModel"
    }
}
