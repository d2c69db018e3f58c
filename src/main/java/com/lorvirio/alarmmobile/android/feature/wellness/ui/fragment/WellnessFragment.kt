/*
 * Shows a screen of two tabs, each backed by a child fragment. onCreateView inflates the binding.
 * onViewCreated then builds a ViewPager2 adapter from a list of (id, title) pairs and attaches a
 * tab layout whose labels come from the same list. The list order therefore sets both the page
 * order and the tab order. The binding exists only between onCreateView and onDestroyView and is
 * set to null there, so no destroyed views are kept.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WellnessFragmentBaseBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.math.max

class WellnessFragment : AlarmFragment() {

    private var viewBinding: WellnessFragmentBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WellnessFragmentBaseBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = NestedFragmentAdapter(this, getFragmentsToInitialize())
        viewBinding?.let {
            // Swiping is switched off, so pages change only when a tab is selected.
            it.viewPager.isUserInputEnabled = false
            it.viewPager.adapter = items
            // With two items this is max(1, 1) = 1, so the other page stays alive off screen; the
            // floor of 1 keeps the limit at one or more even with a single item.
            it.viewPager.offscreenPageLimit = max(items.itemCount - 1, 1)

            TabLayoutMediator(
                it.slidingTabLayout, it.viewPager
            ) { tab, position ->
                tab.text = getFragmentsToInitialize()[position].second
            }.attach()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun canRefresh() = true

    override fun getTitleResource() = R.string.menu_wellness

    override fun hasActionBarShadow() = false

    override fun hasTitle() = true

    /**
     * The first value is the id that createFragment switches on, and the second is the tab label.
     */
    private fun getFragmentsToInitialize() = listOf(
        Pair(0, getString(R.string.wellness_behavior_title)),
        Pair(1, getString(R.string.wellness_activity_title))
    )

    private class NestedFragmentAdapter(
        fragment: Fragment,
        private val mFragmentsToInitialize: List<Pair<Int, String>>
    ) :

        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return mFragmentsToInitialize.size
        }

        override fun createFragment(position: Int): Fragment {
            // Dispatch uses the pair's id, not its position, and any unknown id falls back to the
            // activity page.
            return when (mFragmentsToInitialize[position].first) {
                1 -> WellnessActivityFragmentMvp()
                0 -> WellnessBehaviorFragmentMvp()
                else -> WellnessActivityFragmentMvp()
            }
        }
    }

}
