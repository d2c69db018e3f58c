/*
 * Builds the Noonlight helper objects through plain factory methods. Each call creates a new
 * instance, and nothing is cached or shared between calls, so a caller that needs one shared
 * instance must keep the returned object. Only the setup flow state controller needs the
 * application, which goes straight to its constructor.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.util

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util.NoonlightSetupFlowStateController
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.util.LocationSharingErrorMessageProvider
import com.lorvirio.alarmmobile.api.AlarmApplication

class NoonlightInjectorUtils {

    fun providePhoneNumberValidationController() =
        PhoneNumberValidationController()

    fun provideNoonlightSetupFlowStateController(application: AlarmApplication) =
        NoonlightSetupFlowStateController(application)

    fun provideNoonlightLocationPermissionUtil() =
        NoonlightLocationPermissionUtil()

    fun provideLocationSharingErrorMessageProvider() =
        LocationSharingErrorMessageProvider()
}
