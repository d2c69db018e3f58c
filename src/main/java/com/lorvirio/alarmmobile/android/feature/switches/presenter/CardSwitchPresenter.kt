/*
 * Defines what a switch card presenter must handle: its view paired with the switch client, button
 * clicks from the switch list adapter, a see-all action, an empty-cache callback for a client, and
 * a check on whether to refresh.
 */
package com.lorvirio.alarmmobile.android.feature.switches.presenter

import com.lorvirio.alarmmobile.android.feature.switches.client.SwitchClient
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.CardSwitchView
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.SwitchesRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardSwitchPresenter : AlarmPresenter<CardSwitchView, SwitchClient>,
    SwitchesRecyclerViewAdapter.ButtonClickListener {

    fun onSeeAllClicked()
    fun onCacheEmpty(clientId: Int)
    fun shouldRefreshCard(): Boolean
}
