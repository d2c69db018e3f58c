/*
 * Passes the user-tip PIN view page layout to BaseHowToUsePageFragment and adds no behavior of its
 * own.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import com.lorvirio.alarmmobile.android.R

class HowToUseUserTipPinViewFragment : BaseHowToUsePageFragment(R.layout.noonlight_how_to_use_user_tip_pin_view_fragment)
