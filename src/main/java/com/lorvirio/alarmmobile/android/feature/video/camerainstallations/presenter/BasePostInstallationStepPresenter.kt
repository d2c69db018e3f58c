package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of a post-installation step page.
 */
interface BasePostInstallationStepPresenter<V, C : AlarmClient> : AlarmPresenter<V, C> {
    /**
     * Whether the page offers to skip its step.
     */
    fun canSkipStep(): Boolean

    /**
     * The step is done: on to the next one, or the steps end.
     */
    fun onNextClicked()

    /**
     * The step is skipped: on to the next one, or the steps end.
     */
    fun onSkipClicked()
}
