package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment

import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.ConfirmHomeFencePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The screen that confirms where the home fence lies.
 */
interface ConfirmHomeFenceView : AlarmView<ConfirmHomeFencePresenter> {
    /** Shows the fence centered here with [radius] in meters. */
    fun setData(latitude: Double, longitude: Double, radius: Double)

    /** The fence is saved: back to where the flow began. */
    fun returnToGeoServices()

    /** The radius lies outside these bounds (kilometers or miles). */
    fun showRadiusOutsideRangeError(minRadius: Double, maxRadius: Double)

    /** The flow runs without the toolbar's title and back arrow. */
    fun clearToolbar()
}
