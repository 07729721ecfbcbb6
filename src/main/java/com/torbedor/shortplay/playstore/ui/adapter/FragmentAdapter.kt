package com.torbedor.shortplay.playstore.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.torbedor.utils.LOG

class FragmentAdapter(fragment: Fragment, private val fragments: List<Fragment>): FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        LOG.D("onViewCreated",  "position" + position)
        // Returns a new instance of the listed fragment's class with its arguments, since the pager
        // asks again for a page it has dropped; position must lie in 0 until fragments.size.
        return fragments[position].javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = fragments[position].arguments
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
