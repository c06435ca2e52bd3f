/*
 * A FrameLayout that works as a vertical drawer, moving its content by scrolling between scrollY 0
 * (EXPAND) and collapseHeight minus height (COLLAPSE). onInterceptTouchEvent records where a
 * gesture starts and which pointer it follows, then decides whether to take over from the
 * children. onTouchEvent drags the content through innerScrollTo and picks an end state on
 * release. Both handlers share lastDownY, latestDownY and activePointerId. Animated moves start
 * the Scroller in scrollToState, and computeScroll feeds each frame back to innerScrollTo, which
 * clamps the offset, sets currentState and reports progress to the listener.
 */
package com.alibaba.taurus.home.navigator.itemview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.Scroller

import com.alibaba.taurus.R

class NavigatorDrawerLayout : FrameLayout {
  /**
   * Height in pixels that stays visible when collapsed. A change re-snaps to the current state
   * with animation in a posted runnable, so it happens after the current call returns.
   */
  var collapseHeight = 0
    set(collapseHeight) {
      if (field != collapseHeight) {
        field = collapseHeight
        post { scrollToState(this.currentState, true) }
      }
    }
  /**
   * Only the constructor and innerScrollTo assign this; EXPANDING stands for any offset strictly
   * between the two ends.
   */
  var currentState: State
    private set
  var headerViewHeight = 0
  var headerViewWidth = 0

  /**
   * Where the gesture's tracked finger went down; set to -1 on up and on cancel.
   */
  private var lastDownY = 0
  /**
   * The last Y seen for the tracked finger; onTouchEvent updates it on each move, so every move is
   * measured against the previous event.
   */
  private var latestDownY = 0
  private val touchSlop: Int
  /**
   * Three times the touch slop; on release, a net travel beyond this decides the end state by
   * direction alone.
   */
  private val touchGap: Int
  private var activePointerId: Int
  private var scroller: Scroller
  var onDrawerStateChangedListener: OnDrawerStateChangedListener? = null
  /**
   * When false, both touch handlers defer entirely to FrameLayout.
   */
  var operable: Boolean

  constructor(context: Context) : this(context, null)

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    val configuration = ViewConfiguration.get(getContext())
    touchSlop = configuration.scaledTouchSlop
    val singleTapConfiguration = ViewConfiguration.get(getContext())
    touchGap = singleTapConfiguration.scaledTouchSlop * 3
    activePointerId = MotionEvent.INVALID_POINTER_ID
    operable = true
    // Set before reading attributes because the property has no initializer and the fallback below
    // reuses this default.
    currentState = mDefaultState
    val a: TypedArray =
      context.obtainStyledAttributes(
        attrs,
        R.styleable.NavigatorDrawerLayout
      )
    // Styleable indexes 0, 1 and 2 hold the collapse height, the starting state code and the
    // operable flag, read with defaults 0, COLLAPSE and true.
    collapseHeight = a.getInt(0, 0)
    currentState =
      State.fromCode(
        a.getInt(1, mDefaultState.code)
      )
    // Only the two resting states are accepted at start. An unknown code becomes COLLAPSING
    // through fromCode and then falls back to COLLAPSE here.
    if (currentState != State.COLLAPSE && currentState != State.EXPAND) {
      currentState = mDefaultState
    }
    Log.d(TAG, "currentState = $currentState")
    // Posted because height and bounds are unknown until layout. The Scroller is assigned below,
    // before this or the setter's posted call runs.
    post { scrollToState(currentState, false) }
    operable = a.getBoolean(2, true)
    a.recycle()
    scroller =
      Scroller(
        getContext(),
        null as Interpolator?,
        java.lang.Boolean.TRUE
      )
    // When the vertical bounds change, re-snap without animation so the offset fits the new
    // height.
    addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
      Log.d(
        TAG,
        ("OnLayoutChange, left: $left, top: $top, right: $right, bottom: $bottom, oldLeft: $oldLeft, oldTop: $oldTop, oldRight: $oldRight, oldBottom: $oldBottom")
      )
      if (top != oldTop || bottom != oldBottom) {
        scrollToState(currentState, false)
      }
    }
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    if (!operable) {
      return super.onTouchEvent(ev)
    }
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        Log.d(
          TAG,
          ("onTouchEvent ACTION_DOWN mLastDownY=$lastDownY mLatestDownY=$latestDownY mActivePointerId = $activePointerId currentState = $currentState, bottom = $bottom, top = $top" +
            "collapseHeight = $collapseHeight, currentY = ${ev.y.toInt()}")
        )
        // While collapsed, a down above the visible strip is refused. Since that check already
        // ensures y is inside the strip, the header test then refuses any x outside the centered
        // header span. With width 1080 and headerViewWidth 200, only x from 441 to 639 is kept.
        if (currentState == State.COLLAPSE) {
          if (bottom - top - collapseHeight > ev.y.toInt()) {
            Log.d(TAG, "onTouchEvent ACTION_DOWN out of range")
            return false
          }
          if (bottom - top - collapseHeight - headerViewHeight < ev.y.toInt() &&
            ((width - headerViewWidth) / 2 >= ev.x.toInt() ||
              (width + headerViewWidth) / 2 <= ev.x.toInt())
          ) {
            Log.d(TAG, "onTouchEvent ACTION_DOWN out of range with width")
            return false
          }
        }
        // Returning true claims the gesture so the later move and up events come here.
        return true
      }
      MotionEvent.ACTION_CANCEL -> {
        activePointerId = MotionEvent.INVALID_POINTER_ID
        lastDownY = -1
        latestDownY = lastDownY
        // An interrupted drag snaps to the nearer end state.
        if (currentState == State.EXPANDING) {
          val minY = Math.min(collapseHeight - height, 0)
          // With minY -800, a scrollY of -300 gives -600 > -800, so it snaps to EXPAND; a scrollY
          // of -500 gives -1000 and snaps to COLLAPSE.
          scrollToState(if (scrollY * 2 > minY) State.EXPAND else State.COLLAPSE, true)
        }
        return true
      }
      MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
      MotionEvent.ACTION_UP -> {
        Log.d(
          TAG,
          ("onTouchEvent ACTION_UP" +
            "mFirstDownY = $lastDownY, currentY = $y, top = $top, bottom = $bottom, height = $height, collapseHeight = $collapseHeight, scrollX = $scrollX, scrollY = $scrollY")
        )
        // Positive when the finger ended above where it went down.
        val distance = lastDownY - latestDownY

        // These locals shadow the view's scrollY and only feed the tie-break below. Upward travel
        // expands only when it exceeds half the height, while downward or zero travel expands
        // unless it exceeds half the height.
        val currentY: Int = if (distance > 0) height - distance else -distance
        val scrollY = height - currentY

        val deltaY: Int = lastDownY - latestDownY
        activePointerId = MotionEvent.INVALID_POINTER_ID
        lastDownY = -1
        latestDownY = lastDownY
        // While collapsed, a release within the slop is a tap and is not consumed, leaving it to
        // the children.
        if (currentState == State.COLLAPSE && Math.abs(deltaY) < touchSlop) {
          Log.d(TAG, "onTouchEvent ACTION_UP deltaY < GAP")
          return false
        }
        if (deltaY > touchGap) {
          scrollToState(State.EXPAND, true)
        } else if (deltaY < -touchGap) {
          scrollToState(State.COLLAPSE, true)
        } else {
          if (currentY < scrollY) {
            scrollToState(State.EXPAND, true)
          } else {
            scrollToState(State.COLLAPSE, true)
          }
        }
        return true
      }
      MotionEvent.ACTION_MOVE -> {
        // findPointerIndex returns -1 when the tracked pointer is absent, including after
        // activePointerId was reset to invalid.
        val pointerIndex: Int = ev.findPointerIndex(activePointerId)
        if (pointerIndex == -1) {
          Log.e(TAG, "Invalid pointerId=$activePointerId in onTouchEvent")
          return super.onTouchEvent(ev)
        }
        val currentY = ev.getY(pointerIndex).toInt()
        Log.d(
          TAG,
          ("onTouchEvent ACTION_MOVE mLastDownY = $lastDownY, currentY = $currentY, top = $top, bottom = $bottom, height = $height, collapseHeight = $collapseHeight" +
            ", scrollX = $scrollX, scrollY = $scrollY")
        )
        // Positive when the finger moved up, which moves scrollY toward 0 and the content toward
        // EXPAND.
        var deltaY: Int = latestDownY - currentY
        latestDownY = currentY

        // Because latestDownY was already updated, a slow drag made of many sub-slop steps never
        // moves a collapsed drawer.
        if (currentState == State.COLLAPSE && Math.abs(deltaY) < touchSlop) {
          Log.d(TAG, "onTouchEvent ACTION_MOVE deltaY < GAP")
          return false
        } else if (deltaY < 0 && currentState != State.COLLAPSE ||
          deltaY > 0 && currentState != State.EXPAND
        ) {
          val destY = scrollY + deltaY
          innerScrollTo(scrollX, destY)
          return true
        }
      }
      else -> {}
    }
    return super.onTouchEvent(ev)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (!operable) {
      return super.onInterceptTouchEvent(ev)
    }
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        Log.d(TAG,
                ("onInterceptTouchEvent ACTION_DOWN  currentState = $currentState, bottom = $bottom" +
                        ", collapseHeight = $collapseHeight, currentY = ${ev.y.toInt()}"))
        // While collapsed, downs above the visible strip are left to the children without starting
        // tracking.
        if (currentState == State.COLLAPSE) {
          if (bottom - top - collapseHeight > ev.y.toInt()) {
            Log.d(TAG, "onInterceptTouchEvent ACTION_DOWN out of range")
            return super.onInterceptTouchEvent(ev)
          }
        }
        if (childCount == 0) {
          return super.onInterceptTouchEvent(ev)
        }
        // Records the gesture origin and pointer that onTouchEvent later reads.
        lastDownY = ev.y.toInt()
        latestDownY = lastDownY
        activePointerId = ev.getPointerId(ev.actionIndex)
        Log.d(
          TAG,
          "onInterceptTouchEvent ACTION_DOWN mLastDownY=$lastDownY mLatestDownY=$latestDownY mActivePointerId = $activePointerId currentState = $currentState"
        )
      }
      MotionEvent.ACTION_CANCEL -> {
        Log.d(TAG, "onInterceptTouchEvent ACTION_CANCEL")
        activePointerId = MotionEvent.INVALID_POINTER_ID
      }
      MotionEvent.ACTION_UP -> {
        Log.d(
          TAG,
          ("onInterceptTouchEvent ACTION_UP" +
            "mLastDownY = $lastDownY, currentY = $y, top = $top, bottom = $bottom, height = $height, collapseHeight = $collapseHeight, scrollX = $scrollX, scrollY = $scrollY")
        )
        val deltaY = latestDownY - lastDownY
        activePointerId = MotionEvent.INVALID_POINTER_ID
        lastDownY = -1
        latestDownY = lastDownY
        // While collapsed, a tap-sized release is not intercepted, so the child keeps the click.
        if (currentState == State.COLLAPSE && Math.abs(deltaY).toInt() < touchSlop) {
          Log.d(TAG, "onInterceptTouchEvent ACTION_UP deltaY < GAP")
          return false
        }
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        Log.d(TAG, "onInterceptTouchEvent ACTION_POINTER_DOWN")
        // A new finger becomes the tracked one and restarts the gesture origin.
        lastDownY = ev.getY(ev.actionIndex).toInt()
        latestDownY = lastDownY
        activePointerId = ev.getPointerId(ev.actionIndex)
      }
      MotionEvent.ACTION_POINTER_UP -> {
        Log.d(TAG, "onInterceptTouchEvent ACTION_POINTER_UP")
        onSecondaryPointerUp(ev)
      }
      MotionEvent.ACTION_MOVE -> {
        val pointerIndex: Int = ev.findPointerIndex(activePointerId)
        if (pointerIndex == -1) {
          Log.e(TAG, "Invalid pointerId=$activePointerId in onInterceptTouchEvent")
          return super.onInterceptTouchEvent(ev)
        }
        val currentY = ev.getY(pointerIndex).toInt()
        Log.d(
          TAG,
          ("onInterceptTouchEvent ACTION_MOVE " +
            "mLastDownY = $lastDownY, currentY = $currentY, currentState = $currentState" +
            "collapseHeight = $collapseHeight, scrollY = $scrollY, height = $height")
        )
        // latestDownY is not updated here, so this measures from the last recorded position,
        // usually the down.
        val deltaY = latestDownY - currentY

        if (deltaY == 0) {
          return super.onInterceptTouchEvent(ev)
        }

        if (currentState == State.COLLAPSE &&
          Math.abs(deltaY).toInt() < touchSlop
        ) {
          Log.d(TAG, "onInterceptTouchEvent ACTION_MOVE deltaY < GAP")
          return false
        }

        // A drag the drawer cannot follow, down while collapsed or up while expanded, stays with
        // the children. Every other drag is intercepted so onTouchEvent receives the rest.
        if ((deltaY < 0 && currentState == State.COLLAPSE) ||
          (deltaY > 0 && currentState == State.EXPAND)
        ) {
          return super.onInterceptTouchEvent(ev)
        }
        return true
      }
      MotionEvent.ACTION_OUTSIDE -> {
        Log.d(TAG, "onInterceptTouchEvent ACTION_OUTSIDE")
      }
      else -> {}
    }
    return super.onInterceptTouchEvent(ev)
  }

  private fun onSecondaryPointerUp(ev: MotionEvent) {
    // When the tracked finger lifts, a remaining finger becomes the tracked one.
    val pointerIndex = ev.actionIndex
    if (ev.getPointerId(pointerIndex) == activePointerId) {
      // Only the first two pointers are considered, so with three or more fingers the replacement
      // is index 0 or 1. lastDownY keeps the original origin.
      val newPointerIndex = if (pointerIndex == 0) 1 else 0
      latestDownY = ev.getY(newPointerIndex).toInt()
      activePointerId = ev.getPointerId(newPointerIndex)
    }
  }

  private fun innerScrollTo(x: Int, y: Int) {
    // With height 1000 and collapseHeight 200, minY is -800. A y of -900 clamps to -800, giving
    // COLLAPSE and progress 0, while -400 gives EXPANDING and progress 0.5.
    val minY = Math.min(collapseHeight - height, 0)
    val maxY = 0
    val finalY: Int = if (y > maxY) {
      maxY
    } else if (y < minY) {
      minY
    } else {
      y
    }
    scrollTo(x, finalY)
    val progress: Float
    if (minY != maxY) {
      val scrollableLength = maxY - minY
      progress = (finalY - minY).toFloat() / scrollableLength
      currentState =
        if (finalY == minY) {
          State.COLLAPSE
        } else if (finalY == maxY) {
          State.EXPAND
        } else {
          State.EXPANDING
        }
    } else {
      progress =
        when (currentState) {
          State.COLLAPSE -> 0F
          State.EXPAND -> 1F
          else -> 0.5F
        }
    }

    Log.d(
      TAG,
      ("innerScrollTo, currentState = $currentState, targetY = $finalY, minY = $minY, maxY = $maxY, x = $x, y = $y, progress = $progress" +
        ", collapseHeight = $collapseHeight, height = $height")
    )

    // Called on every step, including each animation frame, so listeners see continuous progress.
    onDrawerStateChangedListener?.onProgressChanged(progress, currentState)
  }

  fun scrollToState(state: State, smooth: Boolean = false) {
    // Stopping a running animation first lets the new target replace it instead of fighting it.
    if (!scroller!!.isFinished) {
      scroller!!.forceFinished(true)
    }
    when (state) {
      // The in-between states are treated as their end state.
      State.COLLAPSE,
      State.COLLAPSING -> {
        if (smooth) {
          // Duration scales with the distance, so a full travel takes 300 ms. With height 1000 and
          // collapseHeight 200, going from scrollY -400 gives dy -400 and 150 ms.
          val dy = collapseHeight - scrollY - height
          val duration = -dy * 300 / Math.max(height - collapseHeight, 1)
          scroller!!.startScroll(
            scrollX,
            scrollY,
            0,
            dy,
            duration
          )
          // Invalidating leads to a redraw, which calls computeScroll to advance the animation.
          invalidate()
        } else {
          // With height equal to bottom minus top, this is collapseHeight minus height, the same
          // bottom end innerScrollTo clamps to.
          val maxY = Math.max(top - bottom + collapseHeight, -height)
          innerScrollTo(scrollX, maxY)
        }
      }
      State.EXPAND, State.EXPANDING-> {
        if (smooth) {
          val dy = -scrollY
          val duration = dy * 300 / Math.max(height - collapseHeight, 1)
          scroller!!.startScroll(scrollX, scrollY, 0, dy, duration)
          invalidate()
        } else {
          // With height equal to bottom minus top, this is 0, the expanded end.
          val maxY = Math.max(bottom - height - top, 0)
          innerScrollTo(scrollX, maxY)
        }
      }
      else -> {}
    }
  }

  /**
   * Runs during drawing. Each frame applies the Scroller's position and requests another draw
   * until the animation ends.
   */
  override fun computeScroll() {
    if (!scroller!!.isFinished) {
      if (scroller!!.computeScrollOffset()) {
        val y: Int = scroller!!.currY
        innerScrollTo(scrollX, y)
        invalidate()
      }
    }
  }

  interface OnDrawerStateChangedListener {
    fun onProgressChanged(progress: Float, state: State)
  }

  enum class State(code: Int) {
    EXPAND(1), EXPANDING(2), COLLAPSE(3), COLLAPSING(4);

    /**
     * The getter repeats the constructor argument for each constant; fromCode reverses it.
     */
    val code: Int
      get() {
        var code = 1
        when (this) {
          EXPAND -> code = 1
          EXPANDING -> code = 2
          COLLAPSE -> code = 3
          COLLAPSING -> code = 4
        }
        return code
      }

    companion object {
      /**
       * Any unknown code maps to COLLAPSING.
       */
      fun fromCode(code: Int): State {
        return when (code) {
          1 -> EXPAND
          2 -> EXPANDING
          3 -> COLLAPSE
          4 -> COLLAPSING
          else -> COLLAPSING
        }
      }
    }
  }

  companion object {
    private const val TAG = "NavigatorDrawerLayout"
    /**
     * The starting state when attributes give none or give an unusable one.
     */
    private val mDefaultState = State.COLLAPSE
  }
}
