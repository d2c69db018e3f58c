/*
 * Contract for the location-sharing onboarding presenter, paired with a LocationClient. It adds
 * three page actions to the callbacks of the generic location request presenter and the base
 * location presenter.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClient
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.BaseLocationPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientLocationSharingView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientLocationSharingPresenter : AlarmPresenter<AmbientLocationSharingView, LocationClient>,
    LocationRequestPresenter, BaseLocationPresenter {
    fun skipButtonClicked()
    fun locationSharingTurnOnClicked()
    fun locationEnableDialogAllowClicked()
}
