/*
 * Declares the actions of the ambient welcome-back screen's presenter, which uses the ambient
 * onboarding client. onBoardingComplete receives the resulting engagement state and a keepOpen
 * flag, and the other three methods report taps.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientWelcomeBackView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientWelcomeBackPresenter : AlarmPresenter<AmbientWelcomeBackView, AmbientOnboardingClient>{
    fun onBoardingComplete(userEngagementState: UserEngagementStateEnum, keepOpen: Boolean)
    fun continueButtonClicked()
    fun useThisDeviceClicked()
    fun continueUseDeviceClicked()
}
