/*
 * Shows the flow-task screen: a toolbar plus four tabs (all, not called, missed, answered), each
 * backed by a FlowTaskFragment created with its tab index. onCreate inflates the binding and sets
 * the content before setupViewPager runs, because that step reads the lateinit binding. A tab
 * listener and a page listener point at each other, so choosing a tab or swiping a page moves the
 * other control to the same position.
 */
package com.talromex.hb.cloud.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talromex.base.BasicActivity
import com.talromex.haobai.cloud.all.databinding.ActivityFlowTaskBinding
import com.talromex.haobai.cloud.all.databinding.LayoutTabItemBinding
import com.talromex.hb.cloud.contacts.adapter.FlowTaskFragmentAdapter
import com.talromex.hb.cloud.contacts.fragment.FlowTaskFragment
import com.talromex.hunan.cloud.all.R

class FlowTaskActivity : BasicActivity() {

    private lateinit var binding: ActivityFlowTaskBinding
    /**
     * Tab item bindings, appended in tab order but only for tabs that the layout already contains.
     */
    private val tabBindings = mutableListOf<LayoutTabItemBinding>()
    private var tabAdapter: FlowTaskFragmentAdapter? = null

    private fun setupViewPager() {
        val tabTitles = mutableListOf<String>().apply {
            add(getString(R.string.all))
            add(getString(R.string.not_call))
            add(getString(R.string.missed))
            add(getString(R.string.answered))
        }
        // The adapter resolves page titles by indexing into tabTitles, so pages and titles share
        // one ordering.
        tabAdapter = FlowTaskFragmentAdapter(supportFragmentManager) { position -> tabTitles[position] }
        val fragments = mutableListOf<Fragment>()
        tabTitles.forEachIndexed { index, title ->
            binding.tabLayout.getTabAt(index)?.apply {
                // Uses the tab's existing custom view, or inflates a new tab item without
                // attaching it. It then binds that view to hide the message count and set the
                // title.
                val tabView = customView ?: LayoutTabItemBinding.inflate(LayoutInflater.from(currentActivity), binding.tabLayout, false).root
                customView = tabView
                val tabBinding = LayoutTabItemBinding.bind(tabView)
                tabBinding.apply {
                    msgSizeView.visibility = View.GONE
                    titleView.text = title
                    tabBindings.add(this)
                }
            }
            fragments.add(FlowTaskFragment.newInstance(index))
        }
        tabAdapter?.setFragments(fragments)
        binding.viewPager.adapter = tabAdapter
        tabAdapter?.notifyDataSetChanged()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.currentItem = tab?.position ?: 0
            }

        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Selects the tab for the page now shown, so swipes show up in the tab strip. A null
            // tab leaves the strip unchanged.
            override fun onPageSelected(position: Int) {
                val currentTab = binding.tabLayout.getTabAt(position)
                currentTab?.select()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFlowTaskBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setupToolbar(binding.toolbarBinding.toolbar)
        title = getString(R.string.flow_task)

        setupViewPager()
    }

    /**
     * Returns -1, as the content view comes from the binding in onCreate.
     */
    override fun getLayoutId(): Int {
        return -1
    }
}
