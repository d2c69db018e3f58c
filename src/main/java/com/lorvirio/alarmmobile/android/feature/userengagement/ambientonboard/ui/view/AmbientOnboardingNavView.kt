/*
 * Navigation contract for onboarding screens.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.core.util.BaseLogger

interface AmbientOnboardingNavView {
    fun startFragment(fragment: AlarmFragment)

    /**
     * The default only logs an error, so a screen that ends the flow must override it to do more.
     */
    fun onBoardingComplete(fragment: AlarmFragment? = null) {
        BaseLogger.e("Ambient OnBoarding: Something went wrong, On Boarding flow ended unexpectedly. ")
    }
}
