/*
 * Screen contract for the welcome-back step: the presenter toggles loading, highlights one of two
 * device choices, and then either advances to the next page or exits the activity.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientWelcomeBackPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientWelcomeBackView : AlarmView<AmbientWelcomeBackPresenter> {
    fun showLoading(isLoading: Boolean)
    fun navigateToNextPage()
    fun exitActivity()

    fun highlightUseThisDevice()
    fun highlightContinueUsingDevice()
}
