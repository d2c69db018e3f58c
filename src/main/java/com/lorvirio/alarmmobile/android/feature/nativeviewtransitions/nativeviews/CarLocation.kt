/*
 * Routes to the cars screen in one of two ways. With a real customer id, the transitioner switches
 * to that customer's system, tagged with the native bridge cars source. With INVALID_ID, the
 * inherited transition runs and getFragmentToPush offers a new CarsFragment.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsFragment
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView

class CarLocation(private val customerId: Int): BaseNativeView() {
    override fun getFragmentToPush() = CarsFragment()

    override fun transition(transitioner: NativeViewTransitioner) {
        // INVALID_ID means no customer was named, so only a specific id triggers the system
        // switch.
        if (customerId != TransitionToNativeView.INVALID_ID) {
            transitioner.performTransition(customerId, SwitchingSystemFrom.NATIVE_BRIDGE_CARS)
        } else {
            super.transition(transitioner)
        }
    }
}
