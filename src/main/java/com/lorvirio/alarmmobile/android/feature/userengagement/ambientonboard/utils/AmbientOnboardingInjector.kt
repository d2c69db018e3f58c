/*
 * Creates the collaborators that the ambient onboarding code depends on. Each provider builds a
 * new instance on every call, so nothing is cached or shared between callers.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.utils

import android.content.Context

import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFragmentFactory
import com.lorvirio.alarmmobile.android.permission.FCMPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientOnboardingInjector {
    fun provideUtils(): AmbientCareReceiverUtils {
        return AmbientCareReceiverUtils()
    }

    fun provideFragmentFactory(): AmbientOnboardingFragmentFactory {
        return AmbientOnboardingFragmentFactory()
    }

    /**
     * Returned as the IMultiSystemAccessManager interface, so callers see only that contract.
     */
    fun provideMultiSystemAccessManager(): IMultiSystemAccessManager {
        return MultiSystemAccessManager()
    }

    fun provideFCMPermissionsChecker(): FCMPermissionsChecker {
        return FCMPermissionsChecker()
    }

    /**
     * The nullable context is passed to the adapter unchanged.
     */
    fun provideFirebaseAnalyticsPrefs(context: Context?): FirebaseAnalyticsPreferencesAdapter {
        return FirebaseAnalyticsPreferencesAdapter(context)
    }


    fun provideAmbientVoiceReadPermissionChecker(): AmbientVoiceReadPermissionChecker {
        return AmbientVoiceReadPermissionChecker()
    }
}
