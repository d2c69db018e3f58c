package com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view

import com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter.StandalonePanicCardPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import java.util.ArrayList

/**
 * Calls StandalonePanicCardPresenter uses to drive the panic card.
 */
interface StandalonePanicCardView : AlarmView<StandalonePanicCardPresenter> {

    /** Shows one press-and-hold button per panic item. */
    fun showPanicItems(panicItems: ArrayList<PanicItem>)

    /** The press-and-hold finished on [lastTouchedPanicItem]: the countdown to sending it starts. */
    fun startCountdownFragment(lastTouchedPanicItem: PanicItem)
}
