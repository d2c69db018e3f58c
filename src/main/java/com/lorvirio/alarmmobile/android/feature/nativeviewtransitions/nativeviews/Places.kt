/*
 * Supplies a new PlacesFragment each time the places native view is asked for its fragment.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class Places: BaseNativeView() {
    override fun getFragmentToPush(): AlarmFragment {
        return PlacesFragment()
    }
}
