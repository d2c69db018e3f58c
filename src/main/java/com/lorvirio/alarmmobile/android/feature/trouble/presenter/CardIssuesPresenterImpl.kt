/*
 * Presenter for the issues card. On refresh it either sends the push-notification settings and
 * geo-location settings requests or, when permissions are lacking, refreshes the view at once.
 * Every finished request and every model update ends with the view redrawing its issues. The view
 * and client are nullable, so each call on them is skipped when they are absent.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.trouble.client.CardIssuesClient
import com.lorvirio.alarmmobile.android.feature.trouble.client.CardIssuesClientImpl
import com.lorvirio.alarmmobile.android.feature.trouble.ui.view.CardIssuesView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PushNotificationManager
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardIssuesPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val pushNotificationManager: PushNotificationManager = PushNotificationManagerImpl
) : AlarmPresenterImpl<CardIssuesView, CardIssuesClient>(application, msaManager, requestProcessor), CardIssuesPresenter {

    /**
     * Passes this presenter as the client listener, which is how completions and updates come back
     * to onRequestFinished and onUpdate.
     */
    override fun createClient(): CardIssuesClientImpl = CardIssuesClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun doRefreshCalled() {
        // Runs the base refresh before any card-specific request.
        super.doRefreshCalled()

        // Permission is checked with the ambient care-receiver checker, and the two settings
        // requests are sent only when it passes.
        if (mMsaManager.hasSufficientPermissions(AmbientCareReceiverPermissionsChecker())) {
            pushNotificationManager.sendGetPushNotificationsSettingsRequest(true)
            // Requests settings for the customer currently selected in the application.
            client?.doGetGeoLocationSettingsRequest(mAlarmApplication.selectedCustomerId)
        } else {
            // No request is sent on this branch, so no callback will arrive; the view is refreshed
            // directly instead.
            view?.updateIssues()
        }
    }

    override fun onRequestFinished(bundle: Bundle?) {
        view?.updateIssues()
    }

    /**
     * Every update triggers the same view refresh; the response and extra data are ignored.
     */
    override fun <T : BaseResponse> onUpdate(response: T?, extraData: Bundle?) {
        view?.updateIssues()
    }
}
