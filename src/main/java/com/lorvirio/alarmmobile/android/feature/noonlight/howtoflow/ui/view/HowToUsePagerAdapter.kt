/*
 * Supplies the pages of a ViewPager2 how-to-use walkthrough. The constructor builds a fixed,
 * ordered list of fragment instances up front, and inserts one extra timeline page when a debug
 * flag is on. The pager then reads the page count and fetches each page by position from that same
 * list, so list order is page order.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseBackedByPeopleFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseButtonFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseForgetPinFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseMapFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseTimelineEventsFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseUserTipPinViewFragment

class HowToUsePagerAdapter(fragment: HowToUseFragment) : FragmentStateAdapter(fragment) {
    /**
     * Every page instance is created eagerly when the adapter is constructed. Two pages reuse the
     * button fragment and two reuse the map fragment, and each differs only by the string
     * resources passed in.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf(
        HowToUseButtonFragment.newInstance(
            R.string.noonlight_how_to_use_button_title,
            R.string.noonlight_how_to_use_button_description
        ),
        HowToUseButtonFragment.newInstance(
            R.string.noonlight_how_to_use_user_tip_title,
            R.string.noonlight_how_to_use_tip_hold_and_release
        ),
        HowToUseMapFragment.newInstance(R.string.noonlight_how_to_use_send_help),
        HowToUseMapFragment.newInstance(R.string.noonlight_how_to_use_cancel_alarm),
        HowToUseUserTipPinViewFragment(),
        HowToUseForgetPinFragment(),
        HowToUseBackedByPeopleFragment(),
    )

    init {
        if (DebugFeatureFlags.safetyButtonEventHistory) {
            // The base list has seven entries, indices 0 to 6. Inserting at 6 places the timeline
            // page just before the backed-by-people page, which moves to index 7, and the count
            // becomes 8.
            fragmentList.add(6, HowToUseTimelineEventsFragment())
        }
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built at construction instead of a new one. A position outside 0
        // until getItemCount() throws IndexOutOfBoundsException.
        return fragmentList[position]
    }
}
