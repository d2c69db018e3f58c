/*
 * Declares the card presenter contract over CardFogShieldView and FogShieldClient, and adds a
 * click handler that takes a system id, an action sheet flag and a listener tag.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.presenter

import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.view.CardFogShieldView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardFogShieldPresenter : AlarmPresenter<CardFogShieldView, FogShieldClient> {
    fun cardClicked(systemId: Int, shouldShowActionSheet: Boolean, listenerTag: String)
}
