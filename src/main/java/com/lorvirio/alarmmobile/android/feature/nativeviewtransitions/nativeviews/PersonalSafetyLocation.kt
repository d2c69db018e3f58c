/*
 * Routes to personal safety locations in one of two ways. With a real customer id, the
 * transitioner switches to that customer's system, tagged with the native bridge personal safety
 * source. With INVALID_ID, the inherited transition runs and getFragmentToPush offers the care
 * recipients fragment.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientCareRecipientsFragment
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView

class PersonalSafetyLocation(private val customerId: Int) : BaseNativeView() {
    /**
     * The system-switch branch below does not call this.
     */
    override fun getFragmentToPush() = AmbientCareRecipientsFragment()

    override fun transition(transitioner: NativeViewTransitioner) {
        if (customerId != TransitionToNativeView.INVALID_ID) {
            transitioner.performTransition(customerId, SwitchingSystemFrom.NATIVE_BRIDGE_PERSONAL_SAFETY)
        } else {
            super.transition(transitioner)
        }
    }
}
