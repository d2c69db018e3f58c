/*
 * Declares the presenter contract for the migration's location services page. It combines the base
 * presenter bound to that page's view and a LocationRequestClient, the shared location-request
 * callbacks and the migration step hooks.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationLocationServicesView
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClient
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AppSettingsMigrationLocationServicesPresenter :
    AlarmPresenter<AppSettingsMigrationLocationServicesView, LocationRequestClient>,
    LocationRequestPresenter, AppSettingsMigrationPresenterExtension {
    /**
     * In the implementation shown, this records the geo result as not granted and advances the
     * flow.
     */
    fun denyPermissionButtonPressed()
}
