/*
 * Drives the Noonlight practice screen as a press-and-hold sequence. Pressing the button shows the
 * active state. The hold timer finishing switches the button to its release text. Releasing moves
 * on to the what-happens-next screen, whether or not the timer has finished, because no state is
 * kept here. Each callback only forwards to the view, so it does nothing while no view is
 * attached.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.LetsPracticeView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class LetsPracticePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()) :
        AlarmPresenterImpl<LetsPracticeView, AlarmNoClient>(application, msaManager, requestProcessor),
        LetsPracticePresenter {

    /**
     * The client is built with this presenter as its listener.
     */
    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onHoldTimerFinished() {
        view?.showReleaseButtonText()
    }

    override fun onNoonlightButtonPressed() {
        view?.showActiveState()
    }

    override fun onNoonlightButtonReleased() {
        view?.goToWhatHappensNextFragment()
    }
}
