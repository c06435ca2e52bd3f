/*
 * Holds the camera screen's state in a ViewModel, so it outlives configuration changes: preview
 * ratio, flash mode, camera id, an image size limit, the mask callback, interceptors and the
 * latest preview bitmap.
 */
package com.alibaba.taurus.media.camera.viewmodel

import android.arch.lifecycle.ViewModel
import android.graphics.Bitmap
import android.support.annotation.IntDef
import unnamed.MaskCallback
import unnamed.OrderedItem

class CameraViewModel : ViewModel() {

    /**
     * The annotation keeps its value only in source, so the IntDef checks at build time that
     * previewMode gets 1 or 2, and nothing at run time.
     */
    @IntDef(PreviewMode.RATIO_16_9, PreviewMode.RATIO_4_3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PreviewMode {

        companion object {
            const val RATIO_16_9: Int = 1
            const val RATIO_4_3: Int = 2
        }
    }

    /**
     * 闪光灯模式
     */
    @IntDef(FlashMode.OFF, FlashMode.SINGLE,
            FlashMode.TORCH, FlashMode.AUTO)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FlashMode {

        companion object {
            const val OFF: Int = 0
            const val SINGLE: Int = 1
            const val TORCH: Int = 2
            const val AUTO: Int = 3
        }
    }

    @PreviewMode
    var previewMode: Int = PreviewMode.RATIO_16_9
    @FlashMode
    var flashMode: Int = FlashMode.OFF
    lateinit var cameraId: String
    val maxImageSize: Int = 256
    var maskCallback: MaskCallback? = null
    var onceInterceptors: List<OrderedItem>? = null
    var previewBitmap: Bitmap? = null

    /**
     * Reading cameraId before it is assigned throws UninitializedPropertyAccessException, so
     * callers check this first.
     */
    fun isInited(): Boolean = ::cameraId.isInitialized

    /**
     * Dropping these references when the ViewModel is cleared lets the bitmap and callbacks be
     * freed, even if other code still holds this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        previewBitmap = null
        onceInterceptors = null
        maskCallback = null
    }
}
