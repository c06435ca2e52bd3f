/*
 * Decodes QR codes from bitmaps with the mPaaS picture engine and draws QR bitmaps with
 * CodeBuilder. Decoding runs on a background executor while the caller blocks on a semaphore until
 * the work ends or 15 seconds pass. The caller gets back a QrCodeModel that carries either the
 * decoded text or an error message.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.support.annotation.FloatRange
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.scan.qr.QrcodeFragment
import com.alipay.android.phone.wallet.CodeBuilder
import com.alipay.android.phone.wallet.minizxing.BarcodeFormat
import com.alipay.android.phone.wallet.minizxing.EncodeHintType
import com.alipay.android.phone.wallet.minizxing.WriterException
import com.alipay.mobile.bqcscanservice.MPaasLogger
import com.alipay.mobile.mascanengine.MaPictureEngineService
import com.alipay.mobile.mascanengine.MaScanResult
import com.alipay.mobile.mascanengine.MaScanType
import com.alipay.mobile.mascanengine.MultiMaScanResult
import com.alipay.mobile.mascanengine.impl.MaPictureEngineServiceImpl
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

object QrCodeHelper {
    /**
     * Blocks the calling thread for up to 15 seconds. The starting model is an error with no
     * message, and it is returned unchanged when the engine yields no results.
     */
    fun decodeQrCode(context: Context, bitmap: Bitmap): QrCodeModel {
        // The worker releases the semaphore in finally, so the caller wakes the same way on
        // success, failure or exception.
        val semaphore = Semaphore(0)
        var qrCodeModel = QrCodeModel("", true, "")
        ThreadPool.getInstance().getBackgroundExecutor().execute {
            try {
                val mPictureEngineService: MaPictureEngineService = MaPictureEngineServiceImpl()
                val result = mPictureEngineService.processMultiMa(bitmap, 4, false)
                // Every entry is visited, and each QR hit replaces the model, so the last QR found
                // wins. Non-QR hits leave the model unchanged.
                if (result != null && result.maScanResults != null) for (maResult in result.maScanResults) {
                    try {
                        if (maResult is MultiMaScanResult) {
                            for (r in maResult.maScanResults) {
                                if (r.type == MaScanType.QR) {
                                    qrCodeModel = QrCodeModel(r.text)
                                }
                            }
                        } else if (maResult is MaScanResult) {
                            if (maResult.type == MaScanType.QR) {
                                qrCodeModel = QrCodeModel(maResult.text)
                            }
                        } else {
                            // An entry of any other class records the no-QR error, which a later
                            // QR entry can still overwrite.
                            qrCodeModel =
                                QrCodeModel("", true, context.getString(R.string.scan_has_no_qrcode_error))
                            Logger3.info(
                                "TAURUS_SCAN",
                                QrcodeFragment.TAG,
                                "result == null"
                            )
                        }
                    } catch (e: Exception) {
                        MPaasLogger.e(
                            QrcodeFragment.TAG,
                            e.message
                        )
                    }
                }

            } catch (e: Exception) {
                // A failure inside the engine replaces whatever was decoded so far with the no-QR
                // error.
                qrCodeModel = QrCodeModel("", true, context.getString(R.string.scan_has_no_qrcode_error))
                Logger3.info("TAURUS_SCAN", QrcodeFragment.TAG,  "Exception" + e.message)
            } finally {
                semaphore.release()
            }
        }
        // On timeout the caller returns a timeout error without waiting further, and the worker is
        // not stopped.
        val timeout: Boolean = !semaphore.tryAcquire(15L, TimeUnit.SECONDS)
        if (timeout) {
            qrCodeModel = QrCodeModel("", true, context.getString(R.string.im_request_timeout))
            Logger3.info("TAURUS_SCAN", QrcodeFragment.TAG,"request  is timeout!")

        }
        return qrCodeModel
    }


    /**
     * 生成二维码方法
     *
     * @param content     二维码内容
     * @param size        图片尺寸
     * @param avatar      中间头像
     * @param avatarRatio 中间头像占总图片比例
     * @return 二维码
     */
    fun encodeQrCode(
        content: String,
        size: Int,
        avatar: Bitmap?,
        @FloatRange(from = 0.0, to = 1.0) avatarRatio: Float,
        hints: Map<EncodeHintType, *>,
        margin: Int
    ): Bitmap? {
        // Draws a square bitmap of size by size with the optional avatar. An encoding error gives
        // null instead of throwing.
        return try {
            val builder = CodeBuilder(content, BarcodeFormat.QR_CODE)
            if (avatar != null) {
                builder.setAvatar(avatar)
            }
            builder.createBitmap(size, size)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
