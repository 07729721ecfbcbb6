// Stand-in for the host's dimension extensions: dp to pixels, as a function and on Int.
package com.torbedor.utils.extension

import com.torbedor.utils.Util

fun dpToPx(dp: Int): Int = Util.dipToPixel2(dp)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)
