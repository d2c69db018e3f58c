/*
 * A place's choice reaches this presenter as the call from AmbientLocationSelectedListener. It
 * talks to the service through the same fences client the location history presenter uses.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientLocationSelectedListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPrimaryLocationView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the choice of a care recipient's primary place.
 */
interface AmbientPrimaryLocationPresenter : AlarmPresenter<AmbientPrimaryLocationView, AmbientCareGiverFencesClient>,
    AmbientLocationSelectedListener {
    /**
     * The link leads away to the places screen instead of choosing a place.
     */
    fun goToPlacesLinkClicked()
}
