/*
 * Drives the log upload screen. Each resume asks the client for the pending transfer id, and
 * onUpdate passes only that response on; other response types are ignored. The transfer id it
 * returns decides whether the send button is offered and is kept for the send. Sending hides the
 * controls and hands the id to UploadLogHelper, which reports back through uploadSuccessful or
 * uploadFailed. Either result posts a local notification with its message and closes the screen.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.client.UploadLogClient
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.client.UploadLogClientImpl
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.view.UploadLogView
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response.GetPendingLogTransferIdResponse
import com.lorvirio.alarmmobile.android.generic.UploadLogHelper
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.notification.util.NotificationUtils

class UploadLogPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    private val uploadSuccessMessage: String,
    private val uploadFailedMessage: String
) : AlarmPresenterImpl<UploadLogView, UploadLogClient>(application, msaManager), UploadLogPresenter,
    UploadLogRequestListener {

    // positive = active, 0 or less = not active
    private var mTransferId: Int = 0

    override fun createClient(): UploadLogClient {
        return UploadLogClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Asks again on every resume so the button matches the server's current transfer id; nothing
     * is sent while client is null.
     */
    override fun onResume() {
        client?.doSendGetPendingLogTransferIdRequest()
    }

    override fun <T : BaseResponse> onUpdate(response: T, requestBundle: Bundle?) {
        if (response is GetPendingLogTransferIdResponse) {
            handleGetPendingLogTransferIdResponse(response)
        }
    }

    private fun handleGetPendingLogTransferIdResponse(response: GetPendingLogTransferIdResponse) {
        view?.hideProgressBar()
        // Kept for sendButtonClicked. A value of 0 or below means uploading is not active: 0 hides
        // the button, while 5 shows it.
        mTransferId = response.transferId

        if (mTransferId > 0) {
            view?.showFeatureActiveText()
            view?.showSendButton()
        } else {
            view?.showFeatureInactiveText()
            view?.hideSendButton()
        }
    }

    override fun sendButtonClicked() {
        // The button is hidden before the upload starts, so it cannot be tapped again while this
        // upload runs.
        view?.hideSendButton()
        view?.hideText()
        view?.showProgressBar()

        val helper = UploadLogHelper()
        helper.sendUploadLogRequest(mAlarmApplication, mTransferId, this)
    }

    override fun uploadSuccessful() {
        // Success and failure differ only in the message text; both target the selected customer
        // and take a new id from NotificationUtils.getUniqueId().
        NotificationUtils.createLocalNotification(
            uploadSuccessMessage,
            "",
            null,
            0,
            mMsaManager.getSelectedCustomerId(),
            NotificationUtils.getUniqueId()
        )

        // Close screen
        view?.returnToPreviousScreen()
    }

    override fun uploadFailed() {
        NotificationUtils.createLocalNotification(
            uploadFailedMessage,
            "",
            null,
            0,
            mMsaManager.getSelectedCustomerId(),
            NotificationUtils.getUniqueId()
        )

        // Close Screen
        view?.returnToPreviousScreen()
    }

}
