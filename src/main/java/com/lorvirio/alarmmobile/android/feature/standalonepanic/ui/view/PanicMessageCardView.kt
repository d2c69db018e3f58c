/*
 * View contract, bound to PanicMessageCardPresenter, for showing a panic message text and for
 * removing the card.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view

import com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter.PanicMessageCardPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface PanicMessageCardView : AlarmView<PanicMessageCardPresenter> {
    fun setMessageText(panicMessageText: String)
    fun removeCard()
}
