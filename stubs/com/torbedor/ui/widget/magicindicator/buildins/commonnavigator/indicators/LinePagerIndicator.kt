// Stand-in for the tab strip's line indicator: a rounded line under the selected tab, sliding to
// the next tab while the pager moves.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context?) : View(context), IPagerIndicator {

    /** MODE_EXACTLY (2) draws lineWidth centred under the tab; any other mode the tab's width. */
    var mode = 0
    var lineHeight = 0f
    var lineWidth = 0f
    var roundRadius = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    /** Where the line is drawn, in this view's coordinates. */
    val lineRect = RectF()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colors = intArrayOf()
    private var tabs: List<Rect> = emptyList()

    fun setColors(vararg colors: Int) {
        this.colors = colors
    }

    override fun onPositionDataProvide(tabs: List<Rect>) {
        this.tabs = tabs
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (tabs.isEmpty()) {
            return
        }
        val current = tabs[position.coerceIn(tabs.indices)]
        val next = tabs[(position + 1).coerceIn(tabs.indices)]
        val startLeft = left(current)
        val startRight = startLeft + width(current)
        val endLeft = left(next)
        val endRight = endLeft + width(next)
        lineRect.left = startLeft + (endLeft - startLeft) * startInterpolator.getInterpolation(positionOffset)
        lineRect.right = startRight + (endRight - startRight) * endInterpolator.getInterpolation(positionOffset)
        lineRect.bottom = height.toFloat()
        lineRect.top = lineRect.bottom - lineHeight
        if (colors.isNotEmpty()) {
            paint.color = colors[position.coerceAtLeast(0) % colors.size]
        }
        invalidate()
    }

    private fun width(tab: Rect) = if (mode == MODE_EXACTLY) lineWidth else tab.width().toFloat()

    private fun left(tab: Rect) = tab.exactCenterX() - width(tab) / 2

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    companion object {
        const val MODE_EXACTLY = 2
    }
}
