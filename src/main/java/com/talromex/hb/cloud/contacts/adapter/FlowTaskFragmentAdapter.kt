/*
 * Feeds a view pager with fragments from the list given to setFragments, showing no pages while it
 * is null, and takes each tab title from the constructor callback.
 */
package com.talromex.hb.cloud.contacts.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FlowTaskFragmentAdapter(
    fragmentManager: FragmentManager,
    private val pageTitleFunction: (position: Int) -> CharSequence?
) : FragmentStatePagerAdapter(fragmentManager) {

    private var fragments: List<Fragment>? = null

    fun setFragments(fragments: List<Fragment>?) {
        this.fragments = fragments
    }

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // The pager asks only for positions below getCount, so the list is set whenever this runs.
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageTitleFunction(position)
    }
}
