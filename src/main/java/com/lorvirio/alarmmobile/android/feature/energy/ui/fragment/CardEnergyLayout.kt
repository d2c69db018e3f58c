/*
 * Draws the energy dashboard card as a card with no overlay and no refresh work. Tapping its
 * content records an Energy/Dashboard feature event through ADCAnalyticsUtilsActions and then
 * opens the screen that the card object's fragmentToLaunch supplies, which is read again on each
 * tap.
 */
package com.lorvirio.alarmmobile.android.feature.energy.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardEnergyLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: EnergyDashboardCard
) : AlarmCardLayout<EnergyDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
) {
    override val contentLayoutResource = R.layout.card_energy_fragment

    /**
     * The outer container is marked important for accessibility and given a TalkBack action
     * description, while the inner header view itself is excluded from accessibility. Neither step
     * runs when the container is null, and the header step also needs the header to be non-null.
     */
    override fun init(content: View) {
        val headerLayout = this.cardContainer
        if (headerLayout != null) {
            headerLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            setHeaderTalkBackActionDescription(headerLayout)
            val mainHeaderLayout = this.mainHeaderLayer
            if (mainHeaderLayout != null) {
                mainHeaderLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        content.setOnClickListener { v: View? ->
            ADCAnalyticsUtilsActions.feature(
                "Energy",
                "Dashboard",
                "View Energy Usage Data"
            )
            startNewFragment(dashboardCard.fragmentToLaunch, true)
        }
    }

    override fun doRefreshCard() {}

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun shouldRefreshCard(): Boolean {
        return false
    }
}
