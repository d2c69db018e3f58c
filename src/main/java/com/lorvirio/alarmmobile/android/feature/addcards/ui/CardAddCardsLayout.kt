/*
 * A CardNoCardsLayout variant that inflates card_no_cards_layout, uses the add_cards_title string
 * as its card description and reports that it uses no card overlay; all other behavior comes from
 * the parent class.
 */
package com.lorvirio.alarmmobile.android.feature.addcards.ui

import android.annotation.SuppressLint
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.fragment.AddCardsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.CardNoCardsLayout
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardAddCardsLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: AddCardsDashboardCard
) : CardNoCardsLayout(mainActivity, alarmApplication, dashboardCard) {

    override val contentLayoutResource = R.layout.card_no_cards_layout
    override val cardDescriptionTextId: Int
        get() = R.string.add_cards_title
    override fun usesCardOverlay() = false
}
