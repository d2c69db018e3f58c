/*
 * Declares the view for the migration's location page: the shared location-request view plus a
 * progress bar shown around the features request.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationLocationServicesPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AppSettingsMigrationLocationServicesView : AlarmView<AppSettingsMigrationLocationServicesPresenter>, LocationRequestView {
    fun showProgressBar(show: Boolean)
    /**
     * Takes a non-null fragment; this view does not extend AppSettingsMigrationViewExtension.
     */
    fun goToNextFragment(fragment: AlarmFragment)
}
