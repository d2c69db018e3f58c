/*
 * Declares everything the presenter may ask of the severe weather alert screen. It can fill in the
 * alert title, description, status and range text, label, show or hide the two buttons, open the
 * four confirmation dialogs and toggle a loading state.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.SWAPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Buttons are addressed by position in the show and hide calls, so several methods can target the
 * same button.
 */
interface SWAView: AlarmView<SWAPresenter> {
    fun updateViews(alertTitle: String, alertDescription: String)
    fun updateStatusText(statusText: String)
    fun hideStatusText()
    fun setAlertRangeText(rangeText: String)
    fun hideAlertRangeText()
    fun showPauseAlertsButton(buttonLabel: String)
    fun showSilenceAlertButton(buttonLabel: String)
    fun showSilenceFourHoursButton(buttonLabel: String)
    fun showEnableAlertsPrimaryButton(buttonLabel: String)
    fun showSilenceConfirmationDialog()
    fun showSilenceFourHoursConfirmationDialog()
    fun showPauseConfirmationDialog()
    fun showEnableAlertsConfirmationDialog()
    fun showEnableAlertsSecondaryButton(buttonLabel: String)
    fun showLoading()
    fun hideLoading()
    fun hidePrimaryButton()
    fun hideSecondaryButton()
    fun togglePrimaryButtonClickable(isEnabled: Boolean)
    fun toggleSecondaryButtonClickable(isEnabled: Boolean)
}
