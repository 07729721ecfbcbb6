// The tab strip's adapter: the tab count, a title view per tab and the indicator.
package com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context?, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context?): IPagerIndicator?
}
