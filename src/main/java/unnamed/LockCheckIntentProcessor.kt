/*
 * Routes an incoming intent through a lock-screen check, but only before the home screen has
 * launched. The launch flag is read by reflection from a fixed activity class. If the flag is
 * unset, LockManager verifies the user and LockVerifyCallback reports the result. A success
 * reports false, and a failure or cancel reports true. Some failure codes also send the user to
 * login and log them out.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.dinggov.bundle.account.model.LockResult
import java.lang.reflect.Field

object LockCheckIntentProcessor : ProcessorInterface {
    override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        // If the hasLaunched field cannot be found or read, the app is treated as already
        // launched. The lock check is then skipped and false is reported.
        val hasLaunched: Boolean = try {
            val homeClazz: Class<*> = Class.forName("com.alibaba.taurus.activity.HomeActivity")
            val field: Field = homeClazz.getField("hasLaunched")
            field.getBoolean(homeClazz)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        if (!hasLaunched) {
            handleCodeLaunch(context, intent, callback)
        } else {
            callback.onResult(false)
        }
    }

    override fun priority(): Int {
        // This is lower than the Int.MAX_VALUE that HomeRouteProcessor returns.
        return 1073741823
    }

    override fun canHandle(context: Context, intent: Intent): Boolean {
        return true
    }

    private fun handleCodeLaunch(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        ModuleLogger.e(TAG, INTENT_PROCESSOR, "handleExternalIntent: codeLaunch!")
        // 锁屏校验
        val lockService: LockManager = BundlePlatform.getService(LockManager::class.java)!!
        // The context must be an Activity, otherwise the cast throws. Both services are required,
        // and the `!!` throws if LockManager is missing.
        lockService.verify(context as Activity,
                LockVerifyCallback(callback, context))
    }

    class LockVerifyCallback internal constructor(private val callback: ProcessorInterface.ProcessCallback,
                                                  private val context: Context) : LockManager.VerifyListener {
        override fun onSuccess(i: Int, activity: Activity, verifyResult: LockResult, verifyType: String) {
            // Finishes the activity supplied by the lock manager and reports false, the same
            // result as when the app has already launched.
            activity.finish()
            callback.onResult(false)
        }

        override fun onFailure(i: Int, msg: String, verifyType: String) {
            // Only codes 1000003 and 2 lead to login navigation and logout, and code 2 resets
            // IdentifyService first. Every failure code still logs and reports true.
            if (i == 1000003) {
                val navigator: LoginNavigator? = BundlePlatform.getService(LoginNavigator::class.java)
                if (navigator != null) {
                    navigator.navigate(context, Bundle(), 0)
                }
                LoginManager.getInstance().logout()
            } else if (i == 2) {
                val identifyService: IdentifyService = BundlePlatform.getService(IdentifyService::class.java)!!
                identifyService.reset()
                val navigator: LoginNavigator? = BundlePlatform.getService(LoginNavigator::class.java)
                if (navigator != null) {
                    navigator.navigate(context, Bundle(), 0)
                }
                LoginManager.getInstance().logout()
            }
            ModuleLogger.e(TAG, INTENT_PROCESSOR, "handleExternalIntent: pattern lock verify failed!")
            callback.onResult(true)
        }

        override fun onCancel() {
            // Cancelling reports true, the same result as a failed check.
            callback.onResult(true)
        }
    }

    private const val TAG = "taurusAccount"
    private const val INTENT_PROCESSOR = "LockCheckExternalIntentProcessor"
}
