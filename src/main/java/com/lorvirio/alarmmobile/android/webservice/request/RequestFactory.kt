package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.businessobject.DeviceFlavorEnum
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request.UberSeamlessLoginRequest
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds the login requests that several entries share (the app, widgets, the car screen).
 */
object RequestFactory {

    /**
     * The seamless login with the stored token. [includeDashboard] asks for the dashboard inside
     * the reply; the other flags say which parts of the login reply the caller needs besides
     * (event history, dealer branding, push settings); [deviceFlavor] names a device that is not a
     * phone.
     */
    @JvmStatic
    fun createUberSeamlessLoginRequest(
        application: AlarmApplication,
        appVersion: Int,
        cultureString: String,
        seamlessLoginToken: String,
        brandingHash: Int,
        includeDashboard: Boolean,
        includeEventHistory: Boolean,
        includeDealerBranding: Boolean,
        includePushSettings: Boolean,
        deviceFlavor: DeviceFlavorEnum?,
        isDarkTheme: Boolean
    ): UberSeamlessLoginRequest = UberSeamlessLoginRequest(
        seamlessLoginToken,
        appVersion,
        cultureString,
        brandingHash,
        includeDashboard,
        includeEventHistory,
        includeDealerBranding,
        includePushSettings,
        VersionUtils.getTfaUid(application),
        VersionUtils.getDeviceUid(application),
        deviceFlavor?.value,
        isDarkTheme
    )
}
