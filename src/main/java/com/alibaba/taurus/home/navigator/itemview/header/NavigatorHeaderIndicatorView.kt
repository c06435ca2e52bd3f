/*
 * Hosts the header arrow and a tip view inflated from a layout, and paints behind them a top
 * border. The border's sides sink by up to maxOffset as progress rises, while a raised middle
 * notch stays at paddingTop. After each draw the arrow reports its middle point, and the listener
 * set in initView moves the tip so its vertical center sits on that point. onDraw builds the same
 * outline twice into one shared Path: first closed and filled, then as an open top edge stroked
 * with an upward shadow.
 */
package com.alibaba.taurus.home.navigator.itemview.header

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.support.annotation.FloatRange
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.alibaba.taurus.R

import unnamed.DensityUtils

class NavigatorHeaderIndicatorView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var indicator: NavigatorHeaderIndicator
    lateinit var tip: View

    /**
     * 顶部随进度下移的最大距离
     */
    private var maxOffset = DensityUtils.dip2px(context, 15f)

    /**
     * 顶部缺口宽度
     */
    private var notchWidth = DensityUtils.dip2px(context, 60f)

    /**
     * 缺口两侧斜边的水平宽度
     */
    private var notchPadding = DensityUtils.dip2px(context, 15f)

    /**
     * 左上角圆弧的大小
     */
    private var cornerRadius = DensityUtils.dip2px(context, 8f)

    /**
     * 进度，0..1
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var progress = 1f

    private lateinit var topBorderLinePaint: Paint
    private lateinit var edgePaint: Paint
    private lateinit var linePaint: Paint
    /**
     * Reused by both drawBorder passes and reset at the start of each, so no Path is allocated per
     * frame.
     */
    private val path = Path()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
                .inflate(R.layout.content_navigator_header_indicator_view, this)

        indicator = findViewById(R.id.indicator)
        tip = findViewById(R.id.tip)

        indicator.onPositionChangeListener = object : NavigatorHeaderIndicator.OnPositionChangeListener {
            @SuppressLint("LongLogTag")
            override fun onPositionChange(width: Int,
                                          height: Int,
                                          centerX: Int,
                                          centerY: Int) {
                Log.d("NavigatorHeaderIndicatorView", "onPositionChange, width=$width, height=$height, centerX=$centerX, centerY=$centerY")
                // Posted so it runs after the pending layout, when tip.height is known; assigning
                // layoutParams then requests a new layout.
                tip.post {
                    val lp = tip.layoutParams as RelativeLayout.LayoutParams
                    lp.topMargin = centerY - tip.height / 2
                    tip.layoutParams = lp
                }
            }
        }

        tip.visibility = View.VISIBLE

        topBorderLinePaint = createPaint(Paint.Style.FILL, R.color.taurusColorWhite)
        edgePaint = createPaint(Paint.Style.STROKE, R.color.taurusColorWhite)

        // A software layer lets the shadow set on edgePaint below render on the path regardless of
        // hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        edgePaint.setShadowLayer(DensityUtils.dip2px(context, 2f).toFloat(), 0f,
                -DensityUtils.dip2px(context, 1f).toFloat(), Color.parseColor("#40000000"))

        linePaint = createPaint(Paint.Style.FILL, R.color.taurus_standard_color_black).apply {
            strokeWidth = 15f
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun createPaint(style: Paint.Style, colorRes: Int): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = context.resources.getColor(colorRes)
            this.style = style
        }
    }

    /*
     * 进度，0..1
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        if (this.progress > 1) {
            this.progress = 1f
        } else if (this.progress < 0) {
            this.progress = 0f
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill is drawn first so the stroked edge and its shadow are painted over it.
        drawBorder(topBorderLinePaint, path, canvas, true)
        drawBorder(edgePaint, path, canvas, false)
    }

    private fun drawBorder(paint: Paint, path: Path, canvas: Canvas, isLine: Boolean) {
        path.reset()

        val left = paddingLeft + 0f
        val right = width - paddingRight + 0f
        // Only the sides move: at progress 1 they sit maxOffset below paddingTop, and at 0 they
        // are level with the notch, so the outline is flat.
        val top = paddingTop + 0f + maxOffset * progress

        // The rect is cornerRadius on a side, so the rounded corner spans cornerRadius / 2 and the
        // arc ends at the rect's top middle.
        val arcTopLeftRect = RectF(left,
                top,
                left + cornerRadius,
                top + cornerRadius)
        path.arcTo(arcTopLeftRect, 180f, 90f, false)

        // Horizontal run of each straight top segment between a corner and a notch slope. Example:
        // width 360, no padding, notchWidth 60, notchPadding 15 and cornerRadius 8 give (360 - 60
        // - 30 - 16) / 2 = 127. The notch then rises from x 135 to 150, runs to 210 and falls to
        // 225.
        val lineLeftRightOffset = (right - left - notchWidth - notchPadding * 2 - cornerRadius * 2) / 2

        path.lineTo(lineLeftRightOffset + (left + cornerRadius),
                top)
        path.lineTo(left + cornerRadius + lineLeftRightOffset + notchPadding,
                paddingTop + 0f)
        path.lineTo(left + cornerRadius + lineLeftRightOffset + notchPadding + notchWidth,
                paddingTop + 0f)
        path.lineTo(left + cornerRadius + lineLeftRightOffset + notchPadding + notchWidth + notchPadding,
                top)
        // Reduces to the notch's far foot plus lineLeftRightOffset, which equals right -
        // cornerRadius: 352 in the example above.
        val topRightArcLeft = left + cornerRadius + lineLeftRightOffset + notchPadding + notchWidth + notchPadding + (lineLeftRightOffset + (left + cornerRadius)) - (left + cornerRadius)
        path.lineTo(topRightArcLeft,
                top)

        val arcTopRightRect = RectF(topRightArcLeft,
                top,
                right,
                top + cornerRadius)
        path.arcTo(arcTopRightRect, 270f, 90f, false)
        // Only the fill pass closes the shape, down to the y given by bottom and back to the left
        // side, so the area beneath the edge is painted; the stroke pass keeps just the top
        // outline.
        if (isLine) {
            path.lineTo(right, this.bottom + 0f)
            path.lineTo(left, this.bottom + 0f)
            path.lineTo(left, top + cornerRadius)
        }

        canvas.drawPath(path, paint)
    }

    companion object {

    }

}
