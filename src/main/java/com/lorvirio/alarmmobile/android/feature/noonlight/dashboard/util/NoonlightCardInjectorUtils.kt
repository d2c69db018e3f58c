/*
 * Hands out the helpers the Noonlight dashboard card needs. Every call builds a new instance, so
 * callers that want to share one must keep the first result.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationManager
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.SafetyButtonPreferenceAdapter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.permissions.NoonlightManagerPermissionChecker
import com.lorvirio.alarmmobile.android.util.countrycode.CountryCodeProvider
import com.lorvirio.alarmmobile.api.AlarmApplication

class NoonlightCardInjectorUtils {

    /**
     * The permission checker and the permission util are built without arguments, so they get no
     * application reference here.
     */
    fun provideNoonlightManagerPermissionChecker(): NoonlightManagerPermissionChecker {
        return NoonlightManagerPermissionChecker()
    }

    fun provideNoonlightLocationPermissionUtil(): NoonlightLocationPermissionUtil {
        return NoonlightLocationPermissionUtil()
    }

    /**
     * Unlike the other providers, this one passes application.context rather than the application
     * itself.
     */
    fun provideNoonlightLocationManager(application: AlarmApplication): NoonlightLocationManager {
        return NoonlightLocationManager(application.context)
    }

    fun provideCountryCodeProvider(application: AlarmApplication): CountryCodeProvider {
        return CountryCodeProvider(application)
    }

    fun provideSafetyButtonPreferencesAdapter(application: AlarmApplication): SafetyButtonPreferenceAdapter {
        return SafetyButtonPreferenceAdapter(application)
    }

    fun provideCardViewController(): NoonlightCardViewController {
        return NoonlightCardViewController()
    }

    /**
     * Through its default argument, the returned provider also builds its own
     * NoonlightSetupFlowStateController from the same application.
     */
    fun provideCardViewStateProvider(application: AlarmApplication): NoonlightCardViewStateProvider {
        return NoonlightCardViewStateProvider(application = application)
    }

}
