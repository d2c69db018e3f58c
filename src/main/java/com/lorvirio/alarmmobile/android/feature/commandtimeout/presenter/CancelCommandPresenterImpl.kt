/*
 * Connects the cancel-command screen to its client. The base presenter gets its client from
 * createClient, and a button click queues the cancel request and then tells the view to close at
 * once, without waiting for a server reply.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.presenter

import com.lorvirio.alarmmobile.android.feature.commandtimeout.client.CancelCommandClient
import com.lorvirio.alarmmobile.android.feature.commandtimeout.client.CancelCommandClientImpl
import com.lorvirio.alarmmobile.android.feature.commandtimeout.ui.CancelCommandView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class CancelCommandPresenterImpl(
        application: AlarmApplication?,
        msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<CancelCommandView, CancelCommandClient>(
        application, msaManager, requestProcessor), CancelCommandPresenter {

    override fun createClient(): CancelCommandClient {
        // Passing this as the listener sends the client's updates back into the presenter.
        return CancelCommandClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onCancelButtonClick(customerId: Int, eventId: Long) {
        // Both calls are null-safe, so a missing client or detached view is skipped silently while
        // the other step still runs.
        client?.queueCommandCancelRequest(customerId, eventId)
        view?.updateUiOnCancel()
    }
}
