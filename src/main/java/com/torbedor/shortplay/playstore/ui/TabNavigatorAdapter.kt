/*
 * Supplies a CommonNavigator with one title view per channel and a fixed-size line indicator.
 * Clicking a tab moves the pager of the owning PlayStoreMainTabFragment and stores the index under
 * "last_currentItem".
 */
package com.torbedor.shortplay.playstore.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.torbedor.shortplay.playstore.ui.model.ChannelBean
import com.torbedor.shortplay.playstore.ui.view.ColorFlipPagerTitleView
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.torbedor.utils.db.SPHelperTemp
import com.torbedor.utils.extension.dpToPx

class TabNavigatorAdapter(
    private val tabs: List<ChannelBean>,
    private val fragment: PlayStoreMainTabFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = tabs.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        // Built with the fragment's context; the context passed in is not used.
        return LinePagerIndicator(fragment.context).apply {
            //绘制方式
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = dpToPx(
                2
            ).toFloat()
            lineWidth = dpToPx(12).toFloat()
            roundRadius = dpToPx(
                2
            ).toFloat()
            // The accelerating and decelerating interpolators set how the line's start and end
            // edges move during a page scroll.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0F)

            setColors(Color.parseColor("#222222"))
        }
    }

    /**
     * index must be within 0 until getCount(), because it indexes tabs directly.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return ColorFlipPagerTitleView(context).apply {
            text = tabs[index].title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F)
            normalColor = Color.parseColor("#A6000000")
            selectedColor = Color.parseColor("#222222")
            // Each title is given a 32 by 24 dp layout size.
            layoutParams = ViewGroup.LayoutParams(
                dpToPx(
                    32
                ),
                dpToPx(24)
            )
            // The index is written directly, so it is saved even when no page callback has been
            // registered on the pager yet.
            setOnClickListener {
                fragment.playstoreViewpager?.currentItem = index
                SPHelperTemp.getInstance().setInt("last_currentItem",index);
            }
        }
    }

}
