// Stand-in for the host's tab strip widget (not served): holds a navigator and passes the pager's
// moves on to it.
package com.torbedor.ui.widget.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var navigator: CommonNavigator? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            value?.let {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                it.notifyDataSetChanged()
            }
        }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}
