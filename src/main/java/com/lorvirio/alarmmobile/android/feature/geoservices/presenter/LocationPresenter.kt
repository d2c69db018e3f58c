package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClient
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the geo-services settings screen.
 */
interface LocationPresenter : AlarmPresenter<LocationView, LocationClient>, LocationRequestPresenter,
    BaseLocationPresenter {

    fun geoServicesToggleButtonChecked()

    fun geoServicesToggleButtonUnchecked()

    fun deviceNameRowClick()

    /** Stop tracking this phone: asks first, as turning the switch off does. */
    fun disableTrackingForDeviceButtonClicked()

    fun issuesRowClicked()

    fun disableGeoServicesDialogConfirmClicked()

    fun disableGeoServicesDialogCancelClicked()
}
