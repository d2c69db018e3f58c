package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.businessobject.DeviceFlavorEnum
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds the login requests that need this device's identity (its device and two-factor uids)
 * besides what the caller gives.
 */
object RequestFactory {

    @JvmStatic
    fun createUberSeamlessLoginRequest(
        alarmApplication: AlarmApplication,
        appVersion: Int,
        cultureString: String,
        seamlessLoginToken: String,
        brandingHash: Int,
        includeDashboard: Boolean,
        includeTwoFactorInfo: Boolean,
        includeWebSocketInfo: Boolean,
        includePermissions: Boolean,
        deviceFlavor: DeviceFlavorEnum,
        isDarkTheme: Boolean
    ): UberSeamlessLoginRequest = UberSeamlessLoginRequest(
        seamlessLoginToken,
        appVersion,
        cultureString,
        brandingHash,
        includeDashboard,
        includeTwoFactorInfo,
        includeWebSocketInfo,
        includePermissions,
        deviceFlavor.value,
        isDarkTheme,
        VersionUtils.getTfaUid(alarmApplication),
        VersionUtils.getDeviceUid(alarmApplication)
    )

    @JvmStatic
    fun createLoginWithSessionRequest(
        alarmApplication: AlarmApplication,
        customerId: Int,
        appVersion: Int,
        cultureString: String,
        password: String
    ): LoginWithSessionRequest = LoginWithSessionRequest(
        customerId, appVersion, cultureString, password, alarmApplication.sessionInfoAdapter.getTfaUid().orEmpty()
    )
}
