/*
 * Decides what a tap on the global presence card opens. The layout calls
 * globalPresenceCardClicked, and the presenter reads a preference flag through
 * GlobalPresencePreferenceAdapter. It then tells its attached view to show either the explainer
 * dialog or the status-settings web view. The default constructor arguments let the layout build
 * it from the application alone.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.presenter

import com.lorvirio.alarmmobile.android.database.GlobalPresencePreferenceAdapter
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view.CardGlobalPresenceView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CardGlobalPresencePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) :
    AlarmPresenterImpl<CardGlobalPresenceView, AlarmNoClient>(
        application, msaManager, requestProcessor
    ),
    CardGlobalPresencePresenter {

    override fun createClient() = AlarmNoClientImpl(
        super.mAlarmApplication,
        super.mRequestProcessor,
        this
    )



    override fun globalPresenceCardClicked() {
        val globalPresencePreferenceAdapter = GlobalPresencePreferenceAdapter(mAlarmApplication.context)

        // While the flag is set, the tap shows the explainer and then clears the flag, so the next
        // tap goes to the web view instead. With no attached view, view?. skips the dialog, yet
        // the flag is still cleared.
        if (globalPresencePreferenceAdapter.shouldShowExplainerDialogOnDashboard()) {
            view?.startGlobalPresenceExplainerDialog()
            globalPresencePreferenceAdapter.neverShowExplainerDialogOnDashboardAgain()
        } else {
            view?.startGlobalPresenceWebviewFragment()
        }
    }



}
