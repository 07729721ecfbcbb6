package com.torbedor.shortplay.playstore.ui

import androidx.viewpager2.widget.ViewPager2
import com.torbedor.utils.db.SPHelperTemp

class RegisterPageCallback : ViewPager2.OnPageChangeCallback() {
    /**
     * The fragment registers this once; it saves each selected page index.
     */
    override fun onPageSelected(position: Int) {
        SPHelperTemp.getInstance().setInt("last_currentItem",position);
    }
}
