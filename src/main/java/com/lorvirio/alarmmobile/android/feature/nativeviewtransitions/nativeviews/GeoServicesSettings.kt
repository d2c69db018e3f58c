/*
 * Supplies the geo services location screen, created through LocationFragmentMvp.newInstance, as
 * this native view's fragment.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationFragmentMvp
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class GeoServicesSettings: BaseNativeView() {
    public override fun getFragmentToPush(): AlarmFragment = LocationFragmentMvp.newInstance()
}
