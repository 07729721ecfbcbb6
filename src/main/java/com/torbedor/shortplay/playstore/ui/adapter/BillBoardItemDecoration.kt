/*
 * Turns a grid's row and column gaps into per-item offsets, worked out from each item's adapter
 * position.
 */
package com.torbedor.shortplay.playstore.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing in pixels: rowGap above every row but the first, columnGap between columns, shared
 * out so that every column keeps the same width. Callers pass Int or Float in either gap.
 */
class BillBoardItemDecoration(
    private val spanCount: Int,
    rowGap: Number,
    columnGap: Number
) : RecyclerView.ItemDecoration() {

    private val rowGap = rowGap.toInt()
    private val columnGap = columnGap.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val column = position % spanCount
        outRect.left = column * columnGap / spanCount
        // With spanCount 3 and columnGap 30, the three columns get left and right offsets of 0 and
        // 20, 10 and 10, and 20 and 0, so each column gives up 20 px.
        outRect.right = columnGap - (column + 1) * columnGap / spanCount
        // Positions below spanCount make up the first row only while every item takes one span.
        outRect.top = if (position < spanCount) 0 else rowGap
    }
}
