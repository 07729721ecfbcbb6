// The tab strip's indicator interface: given the tabs' bounds, it follows the pager.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPositionDataProvide(tabs: List<Rect>)
}
