/*
 * Drives the ambient settings card, redrawing it only when it has not been drawn since the view
 * was created or when the write permission check gives a different answer than last time. cardInit
 * and hasWritePermissions record what updateCard last drew. shouldRefreshCard compares them
 * against a fresh check, and doRefreshCalled redraws. The settings button only navigates away.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.model.AmbientCareReceiverUiModelFactory
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientSettingsCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientSettingsCardPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val careReceiverPermissionsChecker: AmbientCareReceiverPermissionsChecker = AmbientCareReceiverPermissionsChecker(),
    private val uiModelFactory: AmbientCareReceiverUiModelFactory = AmbientCareReceiverUiModelFactory()
) : AlarmPresenterImpl<AmbientSettingsCardView, AlarmNoClient>(application, msaManager, requestProcessor),
    AmbientSettingsCardPresenter {

    /**
     * False until updateCard runs. onViewCreated resets it, so a recreated view is always drawn
     * once.
     */
    private var cardInit = false
    private var hasWritePermissions = false

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        cardInit = false
    }

    override fun shouldRefreshCard(): Boolean {
        // For example, if the card was drawn with write permissions true and the checker now
        // returns false, this returns true and the card is redrawn.
        return !cardInit || hasWritePermissions != mMsaManager.hasSufficientPermissions(
            careReceiverPermissionsChecker
        )
    }

    override fun doRefreshCalled() {
        updateCard()
    }

    private fun updateCard() {
        cardInit = true
        // The stored result is what shouldRefreshCard later compares against, and it also selects
        // the UI model drawn here.
        hasWritePermissions = mMsaManager.hasSufficientPermissions(careReceiverPermissionsChecker)
        view?.updateCard(uiModelFactory.getSettingsCardUiModel(hasWritePermissions))
    }

    override fun onSettingsButtonClicked() {
        view?.navigateToAmbientSettings()
    }
}
