/*
 * Contract for the first welcome screen's presenter, bound to AmbientWelcomeView and
 * AmbientWelcomeClient. The only action it adds is handling the continue button.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientWelcomeClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientWelcomeView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientWelcomePresenter : AlarmPresenter<AmbientWelcomeView, AmbientWelcomeClient> {
    fun continueButtonClicked()
}
