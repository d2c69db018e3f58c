/*
 * Declares what a name-editing screen bound to EditNamePresenter must implement: filling both name
 * fields, showing loading and returning to the Noonlight settings screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EditNamePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The view for editing a Noonlight profile name.
 */
interface EditNameView : AlarmView<EditNamePresenter> {

    fun updateNameFields(firstName: String, lastName: String)

    fun toggleLoadingBar(isLoading: Boolean)

    fun returnToNoonlightSettingsScreen()
}
