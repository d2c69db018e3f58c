/*
 * Implements the presenter for the alarm-canceled screen. It has no feature-specific client:
 * createClient returns an AlarmNoClientImpl so the shared AlarmPresenterImpl lifecycle still has a
 * client to manage. Its only behavior is navigating the attached view to the dashboard when done
 * is clicked, and it does nothing if no view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.NoonlightAlarmCanceledView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class NoonlightAlarmCanceledPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
) : AlarmPresenterImpl<NoonlightAlarmCanceledView, AlarmNoClient>(application, msaManager, requestProcessor), NoonlightAlarmCanceledPresenter {
    override fun createClient(): AlarmNoClient {
        // This presenter is passed as the listener, the same pattern the Noonlight presenters use
        // for their clients.
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onDoneButtonClicked() {
        view?.goToDashboard()
    }
}
