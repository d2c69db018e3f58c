/*
 * Supplies dependencies for the settings migration flow. It keeps no fields, so parceling it
 * carries no state, and each provider builds a new object on every call.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils

/**
 * Stores the dependencies for the Settings Migration Flow.
 */
@Parcelize
class AppSettingsMigrationFlowControllerInjector : Parcelable {
    /**
     * Every call wraps the passed context in a new adapter.
     */
    fun provideAnalyticsPreferencesAdapter(context: Context) : FirebaseAnalyticsPreferencesAdapter {
        return FirebaseAnalyticsPreferencesAdapter(context)
    }

    fun provideAmbientInjectorUtils() : AmbientInjectorUtils {
        return AmbientInjectorUtils()
    }
}
