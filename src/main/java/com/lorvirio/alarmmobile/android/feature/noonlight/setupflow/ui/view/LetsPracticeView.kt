/*
 * Practice-step screen contract: the presenter can show release-button text or an active state,
 * and navigate to the next step.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.LetsPracticePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface LetsPracticeView : AlarmView<LetsPracticePresenter> {

    fun goToWhatHappensNextFragment()

    fun showReleaseButtonText()

    fun showActiveState()
}
