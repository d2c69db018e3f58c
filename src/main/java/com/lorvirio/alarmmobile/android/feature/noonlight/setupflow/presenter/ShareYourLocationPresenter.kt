/*
 * Declares the presenter for the location-sharing step. The view reports button presses,
 * location-settings and permission outcomes, the last known coordinates and error-dialog results
 * back through these callbacks.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.ShareYourLocationView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ShareYourLocationPresenter : AlarmPresenter<ShareYourLocationView, NoonlightClient> {
    fun onActionButtonPressed()
    fun onEnableLocationResult(enabled: Boolean)
    fun onRequestPermissionsResult(granted: Boolean)
    fun onLastLocationResult(latitude: Double, longitude: Double)
    fun handleLocationErrorDialogResult(requestCode: Int, resultCode: Int)
    fun onBackButtonPressed()
}
