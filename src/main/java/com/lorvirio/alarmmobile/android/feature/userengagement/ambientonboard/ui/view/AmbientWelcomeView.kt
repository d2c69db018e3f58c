/*
 * Screen contract for the welcome step: the presenter toggles loading and calls
 * continueToOnboarding to move on.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientWelcomePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientWelcomeView : AlarmView<AmbientWelcomePresenter> {
    fun showLoading(isLoading: Boolean)

    fun continueToOnboarding()
}
