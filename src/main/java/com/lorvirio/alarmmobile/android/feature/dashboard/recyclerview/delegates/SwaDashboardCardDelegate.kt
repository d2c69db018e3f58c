/*
 * Passes dialog results to the severe weather alerts card's presenter, which the MVP base class
 * builds from the given factory. Its relevant requests are the dashboard request and the panel
 * silence request.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.CardSWAPresenter
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SilencePanelRequest
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication

class SwaDashboardCardDelegate(alarmApplication: AlarmApplication, presenterFactory: MvpPresenterFactory<CardSWAPresenter>,
                               private val tag: String?)
    : MvpDashboardCardDelegate<CardSWAPresenter>(alarmApplication, presenterFactory) {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> =
        hashSetOf(DashboardRequest::class.java.canonicalName, SilencePanelRequest::class.java.canonicalName)

    /**
     * Results meant for other cards arrive here too, so a different targetCard returns early. With
     * a null tag every result is dropped, because targetCard is non-null. Only the request and
     * result codes reach the presenter, and the Intent is not read.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        if (targetCard != tag) {
            return
        }
        presenter.onDialogFinished(requestCode, resultCode)
    }
}
