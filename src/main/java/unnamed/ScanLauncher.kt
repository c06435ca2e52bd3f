/*
 * Static entry points for the scan feature: QR encoding and decoding through QrCodeHelper,
 * launching TaurusScanActivity, and editing the shared path whitelist, regex whitelist and
 * interceptor registry. Every change to that shared state runs on the main thread. When called
 * from another thread, the change is posted to the main handler and takes effect only after the
 * call returns.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.scan.ResultStrategy
import com.alibaba.taurus.scan.ScanOptions
import com.alibaba.taurus.scan.TaurusScanActivity
import com.alibaba.taurus.scan.qr.ScanResultTransitionActivity
import com.alipay.android.phone.wallet.minizxing.EncodeHintType
import com.alipay.android.phone.wallet.minizxing.ErrorCorrectionLevel
import java.io.Serializable

object ScanLauncher {

    /**
     * Encodes the card's content as UTF-8 with error-correction level H and a one-module margin.
     * The card's size, bitmap, alpha and color go straight to QrCodeHelper, and the returned
     * bitmap is nullable.
     */
    fun generateQrCode(options: ShareCard): Bitmap? {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 1
        return QrCodeHelper.encodeQrCode(options.content, options.heightPix, options.bitmap, options.alpha, hints, options.color)
    }


    fun decodeBitmap(context: Context, bitmap: Bitmap): QrCodeModel {
        return QrCodeHelper.decodeQrCode(context, bitmap)
    }

    @Deprecated("this function is deprecated!", ReplaceWith("gotoScan(context: Context, options: ScanOptions)", "com.alibaba.taurus.scan.TaurusScan"), DeprecationLevel.WARNING)
    fun gotoScan2(context: Context, showMyQr: Boolean) {
        // Only the flag taken from showMyQr is set; every other option keeps the builder's
        // default.
        TaurusScanActivity.start(context, ScanOptions.Builder().setFlag(showMyQr).build())
    }

    /**
     * Starts the scanner for a result under requestCode with the RETURN_RESULT strategy, passing
     * resultCode and responseKey through the options; both flags are forced to false.
     */
    fun scanForResult(context: Activity, requestCode: Int, resultCode: Int, responseKey: String) {
        TaurusScanActivity.startForResult(context, ScanOptions.Builder()
                .setRequestCode(requestCode)
                .setFlag(false)
                .setFlag2(false)
                .setResultStrategy(ResultStrategy.RETURN_RESULT)
                .setResultCode(resultCode)
                .setResponseKey(responseKey)
                .build())
    }

    @Deprecated("this function is deprecated!", ReplaceWith("addPathWhiteList(path)", "com.alibaba.taurus.scan.TaurusScan"), DeprecationLevel.WARNING)
    fun addPathWhiteListCompat(path: String) {
        // Adds directly when already on the main thread; otherwise the add is posted to the main
        // handler.
        if (MainThreadChecker.isMainThread()) {
            UriWhitelistFilter.allowedPaths.add(path)
        } else {
            ThreadPool.getMainHandler().post(Runnable {
                UriWhitelistFilter.allowedPaths.add(path)
            })
        }
    }

    fun addPathWhiteList2(path: String) {
        if (MainThreadChecker.isMainThread()) {
            UriWhitelistFilter.allowedPaths.add(path)
        } else {
            ThreadPool.getMainHandler().post(Runnable {
                UriWhitelistFilter.allowedPaths.add(path)
            })
        }
    }

    /**
     * Adds all given patterns in one addAll, either now on the main thread or later through the
     * main handler.
     */
    fun addRegexWhiteList(regex: List<String>) {
        if (MainThreadChecker.isMainThread()) {
            RegexWhitelistFilter.regexWhitelist.addAll(regex)
        } else {
            ThreadPool.getMainHandler().post(Runnable {
                RegexWhitelistFilter.regexWhitelist.addAll(regex)
            })
        }
    }

    fun clearRegexWhiteList() {
        if (MainThreadChecker.isMainThread()) {
            RegexWhitelistFilter.regexWhitelist.clear()
        } else {
            ThreadPool.getMainHandler().post(Runnable {
                RegexWhitelistFilter.regexWhitelist.clear()
            })
        }
    }

    @Deprecated("this function is deprecated, " + "see TaurusScan.register(interceptor: PathScanInterceptor) instead.")
    fun registerPathInterceptor(interceptor: PathInterceptor) {
        // Interceptors are keyed by name. The first registration records the name and appends the
        // interceptor to the queue; a later one with the same name is only logged and dropped.
        if (MainThreadChecker.isMainThread()) {
            if (!InterceptorRegistry2.interceptorNames.contains(interceptor.name)) {
                InterceptorRegistry2.interceptorNames.add(interceptor.name)
                InterceptorRegistry2.interceptorQueue.add(interceptor)
            } else {
                Logger3.debug("TAURUS_SCAN", "TaurusScan", "Interceptor ${interceptor.name} has been registered.")
            }
        } else {
            // Re-posts itself so that the name check and the insert both happen on the main
            // thread.
            ThreadPool.getMainHandler().post { registerPathInterceptor(interceptor) }
        }
    }

    @Deprecated("this function is deprecated, " + "see TaurusScan.register(interceptor: ScanInterceptor) instead.",
            ReplaceWith("register(ScanInterceptor)", "com.alibaba.taurus.scan.TaurusScan.register", "com.alibaba.taurus.scan.interceptor.ScanInterceptor"))
    fun registerLegacyInterceptor(interceptor: LegacyInterceptor) {
        if (MainThreadChecker.isMainThread()) {
            // The cast throws a ClassCastException if the object is not also an Interceptor.
            // Registration goes through registerInterceptor, so the same name rule applies.
            registerInterceptor(interceptor as Interceptor)
        } else {
            ThreadPool.getMainHandler().post { registerInterceptor(interceptor as Interceptor) }
        }
    }

    /**
     * Same name-deduplicating registration as registerPathInterceptor, for Interceptor objects.
     */
    fun registerInterceptor(interceptor: Interceptor) {
        if (MainThreadChecker.isMainThread()) {
            if (!InterceptorRegistry2.interceptorNames.contains(interceptor.name)) {
                InterceptorRegistry2.interceptorNames.add(interceptor.name)
                InterceptorRegistry2.interceptorQueue.add(interceptor)
            } else {
                Logger3.debug("TAURUS_SCAN", "TaurusScan", "Interceptor ${interceptor.name} has been registered.")
            }
        } else {
            ThreadPool.getMainHandler().post { registerInterceptor(interceptor) }
        }
    }

    /**
     * Hands an already-scanned result to ScanResultTransitionActivity. The options travel as a
     * Serializable extra, so the cast throws unless scanOptions implements Serializable.
     */
    fun openScanResult(activity: Activity, scanOptions: ScanOptions, result: String) {
        val intent = Intent(activity, ScanResultTransitionActivity::class.java)
        intent.putExtra("EXTRA_SCAN_OPTIONS", scanOptions as Serializable)
        intent.putExtra("EXTRA_SCAN_RESULT", result)
        activity.startActivity(intent)
    }
}
