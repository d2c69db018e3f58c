package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

import com.lorvirio.alarmmobile.android.feature.geoservices.client.ConfirmHomeFenceClient
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.ConfirmHomeFenceView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the screen that confirms where the home (or business) fence lies.
 */
interface ConfirmHomeFencePresenter : AlarmPresenter<ConfirmHomeFenceView, ConfirmHomeFenceClient> {
    /** Saves the fence under [fenceName], centered here, with [radius] in meters. */
    fun continueButtonPressed(latitude: Double, fenceName: String, longitude: Double, radius: Int)
}
