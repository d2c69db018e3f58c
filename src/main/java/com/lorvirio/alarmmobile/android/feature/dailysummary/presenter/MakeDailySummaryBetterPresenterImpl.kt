/*
 * Presenter behind MakeDailySummaryBetterDialogView. Its only action forwards the recording rules
 * click to the view, which then shows the recording rules fragment. It sends no requests of its
 * own: createClient supplies an AlarmNoClientImpl, and multi-system access and request processing
 * default to new MultiSystemAccessManager and RequestProcessor instances.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.presenter

import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.MakeDailySummaryBetterDialogView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class MakeDailySummaryBetterPresenterImpl(
    application: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<MakeDailySummaryBetterDialogView, AlarmNoClient>(
    application,
    multiSystemAccessManager,
    requestProcessor
), MakeDailySummaryBetterPresenter {

    /**
     * view is read with a safe call, so a click with no view attached does nothing.
     */
    override fun recordingRulesClicked() {
        view?.showRecordingRulesFragment()
    }

    /**
     * The client is built from the application, the request processor and this presenter as its
     * listener.
     */
    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }
}
