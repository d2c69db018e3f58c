/*
 * Declares the presenter for the standalone panic card, which needs no client.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter

import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view.StandalonePanicCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem

interface StandalonePanicCardPresenter: AlarmPresenter<StandalonePanicCardView, AlarmNoClient> {
    /**
     * Called with the panic item the user last touched, once its progress animation ends.
     */
    fun onPanicProgressBarAnimFinished(lastTouchedPanicItem: PanicItem)
    /**
     * Returns true when the card should be redrawn from new data.
     */
    fun shouldRefreshCard(): Boolean
}
