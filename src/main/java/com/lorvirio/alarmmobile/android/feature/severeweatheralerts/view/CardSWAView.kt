/*
 * Lists the calls CardSWAPresenter makes on the card: warning and status text, icon and progress
 * visibility, status-bar clickability, and the three confirmation dialogs, all of which
 * CardSWALayout implements.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.CardSWAPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardSWAView : AlarmView<CardSWAPresenter> {
    fun updateWarningText(warningText: String)

    fun toggleClickableStatusBar(clickable: Boolean)
    fun updateStatusBarText(text: String)
    fun toggleSilenceIcon(visible: Boolean)
    fun toggleMuteIcon(visible: Boolean)

    fun showSWAProgressBar(visible: Boolean)

    fun showSilenceConfirmationDialog()
    fun showPauseConfirmationDialog()
    fun showEnableAlertsConfirmationDialog()
}
