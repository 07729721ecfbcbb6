/*
 * A single-line, centred tab title that sets its text colour from the two public colours as the
 * navigator reports selection and paging progress.
 */
package com.torbedor.shortplay.playstore.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title whose colour flips between normalColor and selectedColor half-way through a page
 * change.
 */
class ColorFlipPagerTitleView(context: Context?) : TextView(context), IPagerTitleView {

    /**
     * Both start at 0, a fully transparent colour, until the caller sets them.
     */
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // At leavePercent 0.4 the leaving title keeps selectedColor; from 0.5 it takes
        // normalColor, the same point at which onEnter turns the entering title to selectedColor.
        setTextColor(if (leavePercent >= 0.5f) normalColor else selectedColor)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(if (enterPercent >= 0.5f) selectedColor else normalColor)
    }
}
