package com.lorvirio.alarmmobile.android.feature.csintegration.presenter

import com.lorvirio.alarmmobile.android.feature.csintegration.client.CsSystemTestModeClient
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CsSystemTestModeView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the system test mode screen: the system's test state from the monitoring station, the
 * durations offered and the commands that start and stop test mode.
 */
interface CsSystemTestModePresenter : AlarmPresenter<CsSystemTestModeView, CsSystemTestModeClient> {

    fun onStartTestModeClick()

    fun onStopTestModeClick()

    /**
     * The user confirmed the warning: the system goes on test for the selected duration.
     */
    fun onTurnOnTestModeConfirmed()

    fun onDurationSelected(position: Int)

    /**
     * The selected duration, in hours.
     */
    fun getSelectedDuration(): Int

    /**
     * The user gave up after a failed command: the screen shows the last known state again.
     */
    fun onFailure()

    /**
     * The user retries the command that failed.
     */
    fun onFailureRetry()
}
