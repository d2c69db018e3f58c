/*
 * Records in stored preferences whether the care receiver onboarding has finished. An activity
 * result marks it done, a relaunch clears it, and isOnboardingDone reads the stored flag back.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.callbacks

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientPreferencesAdapter

class AmbientOnboardingDelegate(val injectContext: () -> Context): ActivityResultCallback<ActivityResult> {
    /**
     * Created on first use, so injectContext is not called until a preference is first read or
     * written.
     */
    val ambientPreferencesAdapter by lazy {
        AmbientPreferencesAdapter(injectContext())
    }
    override fun onActivityResult(result: ActivityResult) {
        ambientPreferencesAdapter.ambientCareReceiverOnboardingDone = true
    }

    fun onAppRelaunch() {
        ambientPreferencesAdapter.ambientCareReceiverOnboardingDone = false
    }

    val isOnboardingDone: Boolean
        get() {
            return ambientPreferencesAdapter.ambientCareReceiverOnboardingDone
        }

}
