/*
 * Extends the Material TabLayout so that each tab is created with no start or end padding. Before
 * delegating to the parent, newTab uses reflection to set the parent's tabPaddingStart and
 * tabPaddingEnd fields to 0.
 */
package com.torbedor.shortplay.playstore.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class TablayoutCompat :TabLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun newTab(): Tab {
        try {
            val tabPaddingStart = javaClass.superclass.getDeclaredField("tabPaddingStart")
            tabPaddingStart.isAccessible = true
            tabPaddingStart.set(this, 0)
            val tabPaddingEnd = javaClass.superclass.getDeclaredField("tabPaddingEnd")
            tabPaddingEnd.isAccessible = true
            tabPaddingEnd.set(this, 0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return super.newTab()
    }


}
