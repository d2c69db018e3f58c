/*
 * Declares the final step of the care receiver onboarding, which takes the choices gathered on the
 * earlier pages.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientSetupCompleteView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Its client is AmbientOnboardingClient, the one that can register the geo device and send the
 * migration settings. The engagement state passed in may be null.
 */
interface AmbientSetupCompletePresenter : AlarmPresenter<AmbientSetupCompleteView, AmbientOnboardingClient> {

    /**
     * Finishes onboarding with the choices made on the earlier pages, then leaves for the
     * dashboard.
     */
    fun continueButtonClicked(
        isNotificationsEnabled: Boolean,
        isLocationEnabled: Boolean,
        userEngagementState: UserEngagementStateEnum?
    )
}
