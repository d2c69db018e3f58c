/*
 * Shows the no-cards dashboard card that asks the user to contact their service provider. It
 * reuses the refresh and layout logic of CardNoCardsLayout but hides the card icon.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardNoCardsContactSupportLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: NoCardsContactSupportCard
) : CardNoCardsLayout(mainActivity, alarmApplication, dashboardCard) {

    override val contentLayoutResource: Int = R.layout.card_no_cards_layout

    override val cardDescriptionTextId: Int get() = R.string.card_contact_service_provider

    /**
     * With bottom navigation active, new fragments go onto the back stack of the nav_more tab and
     * addToBackstack is ignored. Otherwise the inherited navigation is used.
     */
    override fun startNewFragment(fragment: AlarmFragment, addToBackstack: Boolean) {
        if (Utils.isBottomNavActive()) {
            backStackController.attachFragmentToBackstack(fragment, R.id.nav_more)
        } else {
            super.startNewFragment(fragment, addToBackstack)
        }
    }

    override fun shouldShowCardIcon(): Boolean {
        return false
    }
}
