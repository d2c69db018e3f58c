/*
 * Implements the how-to-use presenter. HowToUseFragment builds it with only the application, and
 * the default arguments supply the multi-system access manager and request processor. Its only
 * flow logic turns a toolbar cancel tap into a request that the attached view leave the flow.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.view.HowToUseView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class HowToUsePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<HowToUseView, AlarmNoClient>(application, msaManager, requestProcessor), HowToUsePresenter {

    /**
     * The client is built from the application and request processor held by the base class, with
     * this presenter passed as the third argument.
     */
    override fun createClient(): AlarmNoClient =
        AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onToolbarCancelClicked() {
        // When no view is attached, view is null and the tap is dropped without error.
        view?.goToNoonlightButtonFragment()
    }
}
