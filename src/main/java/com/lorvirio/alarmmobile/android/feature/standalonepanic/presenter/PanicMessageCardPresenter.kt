package com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter

import com.lorvirio.alarmmobile.android.feature.standalonepanic.client.PanicMessageClient
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view.PanicMessageCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the panic message card: it shows the messages of the cached dashboard and dismisses
 * them.
 */
interface PanicMessageCardPresenter : AlarmPresenter<PanicMessageCardView, PanicMessageClient> {

    /**
     * Rebuilds the card's text from the cached dashboard response.
     */
    fun updateCalled()

    /**
     * Removes the card and asks the server to dismiss the messages it showed.
     */
    fun onDismiss()
}
