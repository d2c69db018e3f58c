/*
 * Connects the intercom dashboard card to its presenter. Web-view results addressed to this card's
 * tag are forwarded to the presenter. Responses to default-notification creation go to a
 * notification-creation helper, along with the presenter's client. The presenter comes from the
 * factory given to the MvpDashboardCardDelegate base class. relevantRequests names the request
 * classes whose responses concern this card.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.CardIntercomPresenter
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.IntercomNotificationCreationAPI
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.BuzzOpenButterflyMXReaderRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.webservice.request.CreateDefaultNotificationRequest
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class IntercomDashboardCardDelegate(
    alarmApplication: AlarmApplication,
    presenterFactory: MvpPresenterFactory<CardIntercomPresenter>,
    private val tag: String?
) : MvpDashboardCardDelegate<CardIntercomPresenter>(
    alarmApplication = alarmApplication,
    presenterFactory = presenterFactory
) {
    /**
     * Starts false, and no method in this class sets it.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    /**
     * Entries are canonical class-name strings, so a request matches only by its exact fully
     * qualified class name.
     */
    override val relevantRequests: Set<String> = hashSetOf(
        BuzzOpenButterflyMXReaderRequest::class.java.canonicalName,
        GetButterflyMXReadersListRequest::class.java.canonicalName,
        DashboardRequest::class.java.canonicalName,
        CreateDefaultNotificationRequest::class.java.canonicalName
    )

    override fun onWebViewResult(appCode: WebViewAppCodeEnum, appMessage: String, cardType: String) {
        // tag may be null, and cardType is non-null, so a delegate built with a null tag forwards
        // no web-view results.
        if (cardType != tag) {
            return
        }
        presenter.onWebViewResult(appCode)
    }

    /**
     * Only CreateDefaultNotificationResponse is acted on; responses to the other relevant requests
     * pass through this method with no effect.
     */
    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        if (response is CreateDefaultNotificationResponse) {
            intercomNotificationCreationAPI.handleCreateDefaultNotificationResponse(response.isSuccess, presenter.client)
        }
    }

    /**
     * Built on first use, which is the first default-notification response, around the
     * PushNotificationManagerImpl object.
     */
    private val intercomNotificationCreationAPI by lazy {
        IntercomNotificationCreationAPI(PushNotificationManagerImpl)
    }
}
