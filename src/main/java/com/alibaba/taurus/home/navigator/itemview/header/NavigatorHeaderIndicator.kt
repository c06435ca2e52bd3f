/*
 * Draws a two-line arrow that changes shape with a 0..1 progress. At 0 both lines lie flat along
 * the top. As progress grows, the outer ends slide down and the middle point drops by up to
 * indicatorHeight, forming a downward V. setProgress clamps the value, can swap the color and
 * requests a redraw. Each onDraw stores the middle point in centerX and centerY and reports it,
 * with the view size, to the listener, so other views can follow the arrow's tip.
 */
package com.alibaba.taurus.home.navigator.itemview.header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.annotation.ColorRes
import android.support.annotation.FloatRange
import android.util.AttributeSet
import android.view.View

import com.alibaba.taurus.R

import unnamed.DensityUtils

/**
 * 菜单动画箭头指示器
 */
class NavigatorHeaderIndicator @JvmOverloads constructor(
                context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    //线条颜色宽度
    private var lineColor = Color.BLACK
    private var lineWidth = 0
    private var indicatorHeight = 0
    /**
     * Set only in onDraw, in view-local pixels truncated to Int, so they stay 0 until the first
     * draw.
     */
    var centerX = 0
        private set
    var centerY = 0
        private set

    //动画进度，0..1
    @FloatRange(from = 0.0, to = 1.0)
    private var progress = 0f

    //画笔
    private lateinit var linePaint: Paint

    /**
     * Called at the end of every onDraw, not only when the middle point moves.
     */
    var onPositionChangeListener: OnPositionChangeListener? = null

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NavigatorHeaderIndicator)

        // 属性下标：0 线条颜色，1 指示器高度，2 线条宽度
        lineColor = typedArray.getColor(0, lineColor)
        // lineWidth only reserves vertical room in onDraw; the paint's stroke is a fixed 3dp.
        lineWidth = typedArray.getDimensionPixelSize(2,
                DensityUtils.dip2px(context, 5f))
        indicatorHeight = typedArray.getDimensionPixelSize(1,
                DensityUtils.dip2px(context, 20f))

        typedArray.recycle()

        linePaint = Paint().apply {
            isAntiAlias = true
            color = lineColor
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dip2px(context, 3f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    /*
     * 设置动画箭头进度
     */
    fun setProgress(progress: Float = this.progress, @ColorRes lineColorRes: Int? = null) {

        // progress defaults to the current value, so a call that passes only a color resource
        // keeps the arrow's shape.
        if (lineColorRes != null) {
            lineColor = context.resources.getColor(lineColorRes)
            linePaint.color = lineColor
        }

        this.progress = progress
        if (this.progress > 1) {
            this.progress = 1f
        }
        if (this.progress < 0) {
            this.progress = 0f
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val leftX = paddingLeft + 0f
        val rightX = width - paddingRight + 0f
        val centerHorizontalX = (leftX + rightX) / 2

        // Example: height 100, no padding, lineWidth 10 and indicatorHeight 20 give h 90 and p 35
        // by integer division. At progress 1 the ends sit at y 40 and the middle at 60, so centerY
        // is 50.
        val h = height - paddingTop - paddingBottom - lineWidth
        val p = (h - indicatorHeight) / 2 //Y方向，起点和终点之间差值
        val leftTopY = paddingTop + lineWidth / 2f + progress * p //Y方向，起点位置
        val leftBottomY = leftTopY + progress * indicatorHeight //Y方向，终点位置

        centerX = centerHorizontalX.toInt()
        centerY = ((leftTopY + leftBottomY) / 2).toInt()

        //左侧直线
        canvas.drawLine(leftX,
                leftTopY,
                centerHorizontalX,
                leftBottomY,
                linePaint)

        //右侧直线
        canvas.drawLine(centerHorizontalX,
                leftBottomY,
                rightX,
                leftTopY,
                linePaint)

        onPositionChangeListener?.onPositionChange(width, height, centerX, centerY)
    }

    companion object {

    }

    interface OnPositionChangeListener {
        fun onPositionChange(width: Int, height: Int, centerX: Int, centerY: Int)
    }

}
