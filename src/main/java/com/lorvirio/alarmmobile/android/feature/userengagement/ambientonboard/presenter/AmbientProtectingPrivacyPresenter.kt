/*
 * Declares the two answers the onboarding's privacy page can give about in-app analytics.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientProtectingPrivacyView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Takes AlarmNoClient as its client type, whereas the setup complete presenter takes
 * AmbientOnboardingClient.
 */
interface AmbientProtectingPrivacyPresenter : AlarmPresenter<AmbientProtectingPrivacyView, AlarmNoClient> {

    /**
     * The user allowed in-app analytics.
     */
    fun onAcceptButtonClicked()

    /**
     * The user declined in-app analytics.
     */
    fun onDenyButtonClicked()
}
