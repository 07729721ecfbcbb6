// Stand-in for the tab strip's navigator: lays the adapter's title views out in a row that
// scrolls, draws the indicator under them and marks the selected tab.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.torbedor.utils.extension.dpToPx

class CommonNavigator(context: Context?) : FrameLayout(context!!) {

    /** Where in the strip's width the selected tab is scrolled to, 0 (left) to 1 (right). */
    var scrollPivotX = 0.5f
    var adapter: CommonNavigatorAdapter? = null

    private val scrollView = HorizontalScrollView(context)
    private val content = FrameLayout(context!!)
    private val titleContainer = LinearLayout(context)
    private val titles = ArrayList<IPagerTitleView>()
    private var indicator: IPagerIndicator? = null
    private var selected = 0

    init {
        scrollView.isHorizontalScrollBarEnabled = false
        content.addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        scrollView.addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun notifyDataSetChanged() {
        titleContainer.removeAllViews()
        titles.clear()
        (indicator as? View)?.let { content.removeView(it) }
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            val view = title as View
            val lp = LinearLayout.LayoutParams(view.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            lp.gravity = android.view.Gravity.CENTER_VERTICAL
            lp.leftMargin = dpToPx(12)
            lp.rightMargin = dpToPx(12)
            titleContainer.addView(view, lp)
            titles.add(title)
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            content.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        onPageSelected(selected.coerceAtMost(titles.size - 1).coerceAtLeast(0))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        indicator?.onPositionDataProvide(titles.map {
            val view = it as View
            Rect(view.left, view.top, view.right, view.bottom)
        })
        indicator?.onPageScrolled(selected, 0f, 0)
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (position !in titles.indices) {
            return
        }
        if (positionOffset == 0f) {
            onPageSelected(position)
            return
        }
        titles[position].onLeave(position, titles.size, positionOffset, true)
        if (position + 1 < titles.size) {
            titles[position + 1].onEnter(position + 1, titles.size, positionOffset, true)
        }
    }

    fun onPageSelected(position: Int) {
        selected = position
        titles.forEachIndexed { index, title ->
            if (index == position) title.onSelected(index, titles.size) else title.onDeselected(index, titles.size)
        }
        val view = titles.getOrNull(position) as? View ?: return
        scrollView.smoothScrollTo((view.left + view.width / 2 - width * scrollPivotX).toInt(), 0)
    }
}
