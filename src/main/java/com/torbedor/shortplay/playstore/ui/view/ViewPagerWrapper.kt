/*
 * A FrameLayout that wraps a ViewPager2. It watches each touch gesture that passes through it, and
 * once the finger has moved far enough mostly vertically, it tells the views above the pager's
 * RecyclerView not to intercept the gesture. onViewAdded and onViewRemoved keep viewPager pointing
 * at the ViewPager2 child. dispatchTouchEvent tracks the average position of all pointers and
 * treats a finger being added or lifted as a shift rather than as movement. Every event still
 * reaches super afterwards.
 */
package com.torbedor.shortplay.playstore.ui.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.sqrt

class ViewPagerWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    var viewPager: ViewPager2? = null

    private val touchSlop: Float = ViewConfiguration.get(context).scaledPagingTouchSlop.toFloat()

    private var isBeingDragged = false
    private val touchPoint = PointF()
    private val lastPoint = PointF()

    /**
     * If the first child is not a RecyclerView, this returns null and dispatchTouchEvent adds no
     * handling.
     */
    fun getRecyclerView(viewPager2: ViewPager2): RecyclerView? {
        // 默认取第一个子view
        return viewPager2.getChildAt(0) as? RecyclerView
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        viewPager?.also {
            getRecyclerView(it)?.let { recyclerView ->
                val actionMasked = ev.actionMasked
                val pointerUp = (actionMasked == MotionEvent.ACTION_POINTER_UP)

                // On ACTION_POINTER_UP the lifting pointer is still part of the event, so it is
                // skipped and the divisor drops by one; for example, with fingers at x=100 and
                // x=300 and the second one lifting, the average is 100, not 200.
                val skipIndex = if (pointerUp) ev.actionIndex else -1

                // 获取平均x, y
                var sumX = 0f
                var sumY = 0f
                val count = ev.pointerCount
                for (i in 0 until count) {
                    if (i == skipIndex) continue
                    sumX += ev.getX(i)
                    sumY += ev.getY(i)
                }
                val div = if (pointerUp) count - 1 else count
                val x = sumX / div
                val y = sumY / div

                if (actionMasked == MotionEvent.ACTION_POINTER_UP || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    if (isBeingDragged) {
                        // This moves the start point by the jump in the average, so a finger
                        // landing or lifting is not counted as drag distance.
                        touchPoint.offset(x - lastPoint.x, y - lastPoint.y)
                    }
                }

                lastPoint.set(x, y)
                // 根据x, y移动
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchPoint.set(ev.x, ev.y)
                        isBeingDragged = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val offsetX = x - touchPoint.x
                        val offsetY = y - touchPoint.y
                        val touchSlopDist = sqrt(offsetX * offsetX + offsetY * offsetY)

                        // The move must be at least touchSlop long and be more vertical than
                        // horizontal by a factor of 1.7; offsets (10, 20) pass because 10 < 34,
                        // while (40, 20) fail. Resetting touchPoint makes the next check measure
                        // from this point.
                        if (touchSlopDist >= touchSlop && abs(offsetX) < abs(offsetY) * 1.7) {
                            touchPoint.set(x, y)
                            recyclerView.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        if (child is ViewPager2) {
            viewPager = child
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)

        if (viewPager == child) {
            viewPager = null
        }
    }
}
