/*
 * Starts the Matter commissioning wizard as a new activity instead of pushing a fragment, building
 * the intent from the context given at construction.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import android.content.Context
import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.matter.ui.activity.MatterCommissioningWizardActivity
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class MatterInstall(private val context: Context): BaseNativeView() {
    /**
     * This always throws, so callers must go through transition rather than asking for a fragment.
     */
    override fun getFragmentToPush(): AlarmFragment {
        throw UnsupportedOperationException("MatterInstall launches an activity rather than pushing a fragment.")
    }

    override fun transition(transitioner: NativeViewTransitioner) {
        transitioner.startActivity(Intent(context, MatterCommissioningWizardActivity::class.java))
    }
}
