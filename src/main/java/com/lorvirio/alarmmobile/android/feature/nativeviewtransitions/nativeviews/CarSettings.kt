/*
 * Builds the cars screen for one car group, passing the group id as a string together with the
 * back-arrow and feature-screen flags.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class CarSettings(
    private val carGroupId: Int,
    private var showBackArrow: Boolean,
    private var comingFromFeatureScreen: Boolean
) : BaseNativeView() {
    public override fun getFragmentToPush(): AlarmFragment {
        return CarsFragment.newInstance(carGroupId.toString(), showBackArrow, comingFromFeatureScreen)
    }
}
