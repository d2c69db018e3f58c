/*
 * Profile-reactivation screen contract through which ReactivateProfilePresenter shows or hides
 * loading and sends the user to the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.ReactivateProfilePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface ReactivateProfileView : AlarmView<ReactivateProfilePresenter> {

    fun goToDashboard()

    fun toggleLoadingBar(startLoading: Boolean)
}
