package com.lorvirio.alarmmobile.android.feature.standalonepanic.client

import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.StandalonePanicMessageItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client of the panic message card: dismisses the panic messages the card shows.
 */
interface PanicMessageClient : AlarmClient {

    fun dismissPanicMessages(panicMessageItems: ArrayList<StandalonePanicMessageItem>?)
}
