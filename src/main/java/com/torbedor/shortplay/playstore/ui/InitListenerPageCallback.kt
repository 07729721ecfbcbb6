/*
 * Saves the index of each newly selected ViewPager2 page in SPHelperTemp under "last_currentItem".
 */
package com.torbedor.shortplay.playstore.ui

import androidx.viewpager2.widget.ViewPager2
import com.torbedor.utils.db.SPHelperTemp

class InitListenerPageCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        SPHelperTemp.getInstance().setInt("last_currentItem",position);
    }
}
