/*
 * Handles the privacy step of ambient onboarding. The user's answer about in-app analytics is
 * saved in the Firebase analytics preferences adapter, and then the view moves to the next page.
 * Accept and deny both call setInAppAnalytics before goToNextPage and differ only in the flag they
 * pass, so either answer moves the flow forward. The message and button label the view shows are
 * read from the same adapter when the view is created.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientProtectingPrivacyView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientProtectingPrivacyPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val firebaseAnalyticsPreferencesAdapter: FirebaseAnalyticsPreferencesAdapter
) : AlarmPresenterImpl<AmbientProtectingPrivacyView, AlarmNoClient>(application, msaManager, requestProcessor),
    AmbientProtectingPrivacyPresenter {

    /**
     * The client is an AlarmNoClientImpl bound to this presenter, and no method in this class
     * calls it.
     */
    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onAcceptButtonClicked() {
        firebaseAnalyticsPreferencesAdapter.setInAppAnalytics(true)
        view?.goToNextPage()
    }

    override fun onDenyButtonClicked() {
        firebaseAnalyticsPreferencesAdapter.setInAppAnalytics(false)
        view?.goToNextPage()
    }

    /**
     * The base onViewCreated runs first. The view call uses a safe call, so nothing is shown if no
     * view is attached.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        view?.updateMessageAndButton(
            firebaseAnalyticsPreferencesAdapter.privacyScreenMessage,
            firebaseAnalyticsPreferencesAdapter.privacyScreenButtonLabel
        )
    }
}
