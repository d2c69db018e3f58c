/*
 * Declares what the location sharing page must do for its presenter: check the location setting,
 * show progress, start the location service and store the geo fence password.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientLocationSharingPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view.LocationSettingRequestView
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientLocationSharingView : AlarmView<AmbientLocationSharingPresenter>, LocationRequestView, LocationSettingRequestView {
    fun checkLocationSetting()
    fun goToNextPage()
    fun showProgressBar(show: Boolean)
    fun startLocationService()
    /**
     * Takes a non-null password, while LocationServiceEnabler's method of the same name accepts
     * null.
     */
    fun saveGeoFencePassword(password: String)
}
