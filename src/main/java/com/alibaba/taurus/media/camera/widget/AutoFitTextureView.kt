/*
 * A TextureView that sets itself as its own surface listener and passes each surface event to any
 * number of added listeners. It can also shrink its measured size to a fixed aspect ratio. Callers
 * use addSurfaceTextureListener, because the single-listener setter accepts nothing but the view
 * itself. When the surface becomes available or changes size, the texture's default buffer size is
 * set to the new size before listeners run. setAspectRatio stores the ratio and asks for a layout
 * pass, and onMeasure then fits the largest box of that ratio inside the space it is offered.
 */
package com.alibaba.taurus.media.camera.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.view.View

open class AutoFitTextureView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), SurfaceTextureListener {

    companion object AutoFitTextureViewCompanion;

    /**
     * A no-op base class, so a listener can override only the callbacks it needs.
     */
    open class EmptySurfaceTextureListener : SurfaceTextureListener {

        override fun onSurfaceTextureSizeChanged(
                surface: android.graphics.SurfaceTexture?, width: Int, height: Int) {

        }

        override fun onSurfaceTextureUpdated(surface: android.graphics.SurfaceTexture?) {

        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?) = true

        override fun onSurfaceTextureAvailable(
                surface: android.graphics.SurfaceTexture?, width: Int, height: Int) {
        }
    }

    private var ratio: Size = Size(0, 0)

    /**
     * Listeners run in the order they were added. Adding the same listener twice makes it run
     * twice, and each remove call takes out only one entry.
     */
    private val surfaceTextureListeners: MutableList<SurfaceTextureListener> =
            mutableListOf()

    init {
        // This goes through the overridden setter below, and passes its check because the listener
        // is this view.
        surfaceTextureListener = this
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener) {
        if (listener != this) {
            throw RuntimeException("not support")
        }
        super.setSurfaceTextureListener(listener)
    }

    fun addSurfaceTextureListener(listener: SurfaceTextureListener) {
        surfaceTextureListeners.add(listener)
    }

    fun removeSurfaceTextureListener(listener: SurfaceTextureListener) {
        surfaceTextureListeners.remove(listener)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture.setDefaultBufferSize(width, height)
        surfaceTextureListeners.forEach { listener ->
            listener.onSurfaceTextureAvailable(surface, width, height)
        }
    }

    /**
     * Returns true whatever the listeners return, so TextureView releases the SurfaceTexture once
     * this callback finishes.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceTextureListeners.forEach { listener ->
            listener.onSurfaceTextureDestroyed(surface)
        }
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture.setDefaultBufferSize(width, height)
        surfaceTextureListeners.forEach { listener ->
            listener.onSurfaceTextureSizeChanged(surface, width, height)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        surfaceTextureListeners.forEach { listener ->
            listener.onSurfaceTextureUpdated(surface)
        }
    }

    /**
     * Set the ratio. width and height must not be negative.
     **/
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is allowed, and onMeasure reads a zero width or height as "no ratio".
        if (width < 0F || height < 0F) {
            throw IllegalArgumentException("ratio can not be negative")
        }

        ratio = Size(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var calcWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var calcHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        if (ratio.width == 0 || ratio.height == 0) {
            setMeasuredDimension(calcWidth, calcHeight)
            return
        }

        // Despite its name, calcWidthByHeight is the height that matches the full width at the
        // ratio, and calcHeightByWidth is the width that matches the full height.
        var calcWidthByHeight = calcWidth * ratio.height.toFloat() / ratio.width
        var calcHeightByWidth = calcHeight * ratio.width.toFloat() / ratio.height

        // For example, with 1080x1920 offered and ratio 3x4, 1080*4/3 = 1440 fits, so the result
        // is 1080x1440. With 1080x1200 offered, 1440 > 1200, so the width becomes 1200*3/4 = 900.
        if (calcWidthByHeight.toInt() <= calcHeight.toInt()) {
            calcHeight = calcWidthByHeight.toInt()
        } else {
            calcWidth = calcHeightByWidth.toInt()
        }

        Log.d("AutoFitTextureView",
                "Measured dimensions set: $calcWidth x $calcHeight")
        setMeasuredDimension(calcWidth, calcHeight)
    }
}
