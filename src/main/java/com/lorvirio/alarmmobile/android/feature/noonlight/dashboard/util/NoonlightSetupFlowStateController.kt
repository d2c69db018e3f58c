package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Tells the setup flow where the user's safety button account stands, from the account status the
 * dashboard last cached: whether it is active, and whether it was set up on another phone (the
 * account is active and holds a device uid other than this phone's).
 */
class NoonlightSetupFlowStateController(
    private val application: AlarmApplication,
    private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil()
) {

    fun hasActiveProfile(): Boolean =
        cachedAccountStatus()?.hasActiveAccount() ?: false

    /**
     * An active account with no device uid yet belongs to no phone, so it does not count as set up
     * elsewhere.
     */
    fun hasSetupAccountOnAnotherDevice(): Boolean {
        val accountStatus = cachedAccountStatus() ?: return false
        val accountDeviceUid = accountStatus.getDeviceUid()
        return accountStatus.hasActiveAccount() && accountDeviceUid.isNotEmpty() &&
            accountDeviceUid != locationPermissionUtil.getDeviceUid(application)
    }

    private fun cachedAccountStatus(): NoonlightAccountStatusListResponse? =
        application.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
}
