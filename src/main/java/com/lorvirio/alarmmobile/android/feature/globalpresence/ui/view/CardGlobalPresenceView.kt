package com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view

import com.lorvirio.alarmmobile.android.feature.globalpresence.presenter.CardGlobalPresencePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Contract through which CardGlobalPresencePresenter answers a tap on the global presence card:
 * the explainer dialog on the first tap, the status settings web view after that.
 */
interface CardGlobalPresenceView : AlarmView<CardGlobalPresencePresenter> {

    fun startGlobalPresenceExplainerDialog()

    fun startGlobalPresenceWebviewFragment()
}
