/*
 * Declares the presenter for the reactivate-profile screen, tied to its view and the
 * NoonlightClient, with handlers for the close and action buttons.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.ReactivateProfileView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ReactivateProfilePresenter: AlarmPresenter<ReactivateProfileView, NoonlightClient> {
    fun onCloseButtonPressed()
    fun onActionButtonPressed()
}
