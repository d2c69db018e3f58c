/*
 * Passes the backed-by-people page layout to BaseHowToUsePageFragment and adds no behavior of its
 * own.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import com.lorvirio.alarmmobile.android.R

class HowToUseBackedByPeopleFragment : BaseHowToUsePageFragment(R.layout.noonlight_how_to_use_backed_by_people_fragment)
