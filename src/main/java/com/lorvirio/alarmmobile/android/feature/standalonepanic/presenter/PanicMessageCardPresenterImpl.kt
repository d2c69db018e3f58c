/*
 * Builds the panic message card text from the cached dashboard response and, on dismiss, removes
 * the card and asks the client to dismiss the messages it last read. updateCalled must run before
 * onDismiss for any items to be sent, because the item list is only filled from the cache there.
 * The view and client can each be null, and each call is skipped when its target is missing.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter

import com.lorvirio.alarmmobile.android.feature.standalonepanic.client.PanicMessageClient
import com.lorvirio.alarmmobile.android.feature.standalonepanic.client.PanicMessageClientImpl
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view.PanicMessageCardView
import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.StandalonePanicMessageItem
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Implementation of the presenter for a panic message card that uses a PanicMessageClient.
 */
class PanicMessageCardPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager()
): AlarmPresenterImpl<PanicMessageCardView, PanicMessageClient>(application, msaManager),
    PanicMessageCardPresenter {

    /**
     * Starts empty rather than null, so a dismiss before any update sends nothing.
     */
    private var panicMessageItems: ArrayList<StandalonePanicMessageItem>? = ArrayList()

    override fun createClient(): PanicMessageClientImpl {
        return PanicMessageClientImpl(mAlarmApplication, RequestProcessor(), this)
    }

    override fun updateCalled() {

        val dashResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)

        // Becomes null when there is no cached response or it has no panic messages, and then the
        // card text is empty.
        panicMessageItems = dashResponse?.standalonePanicMessages

        var standalonePanicMessageText = ""
        if (panicMessageItems != null) {
            for (panicMessageItem in panicMessageItems!!) {
                // Puts a blank line only between messages: "A" and "B" give "A\n\nB". An empty
                // first message adds no separator, so "" and "B" give "B".
                if (standalonePanicMessageText.isNotEmpty()) {
                    standalonePanicMessageText += "\n\n"
                }
                standalonePanicMessageText += panicMessageItem.message
            }
        }

        val lView = view
        lView?.setMessageText(standalonePanicMessageText)
    }

    /**
     * The card is removed before the request is queued, so it disappears whether or not the
     * dismiss succeeds.
     */
    override fun onDismiss() {
        val lView = view
        lView?.removeCard()

        val lClient = client
        lClient?.dismissPanicMessages(panicMessageItems)
    }

}
