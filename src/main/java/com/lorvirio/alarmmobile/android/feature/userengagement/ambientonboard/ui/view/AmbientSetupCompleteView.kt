/*
 * Declares the one step the setup complete page needs from its view: leaving for the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientSetupCompletePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientSetupCompleteView : AlarmView<AmbientSetupCompletePresenter> {

    fun goToDashboard()
}
