/*
 * Presenter contract for the gate cards, tying a CardGatesView to a GatesClient and also handling
 * card click callbacks.
 */
package com.lorvirio.alarmmobile.android.feature.gates.presenter

import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClient
import com.lorvirio.alarmmobile.android.feature.gates.ui.CardGateClickListener
import com.lorvirio.alarmmobile.android.feature.gates.ui.view.CardGatesView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardGatesPresenter :
        AlarmPresenter<CardGatesView, GatesClient>,
        CardGateClickListener {

    /**
     * showActionSheet picks between the action sheet and the single-gate overlay.
     */
    fun cardClicked(gateId: Int, showActionSheet: Boolean, listenerTag: String)

    fun doGatesCardListRequest(customerId: Int)
}
