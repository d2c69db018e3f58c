/*
 * Declares the presenter contract for the global presence dashboard card: an AlarmPresenter bound
 * to CardGlobalPresenceView and AlarmNoClient, plus a card-click callback.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.presenter

import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view.CardGlobalPresenceView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardGlobalPresencePresenter : AlarmPresenter<CardGlobalPresenceView, AlarmNoClient> {

    fun globalPresenceCardClicked()

}
