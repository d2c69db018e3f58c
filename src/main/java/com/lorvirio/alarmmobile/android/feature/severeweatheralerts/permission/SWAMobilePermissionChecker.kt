package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Severe weather alerts show on the phone with read permission on managing them from the phone.
 */
class SWAMobilePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.MANAGE_SEVERE_WEATHER_ALERTS_MOBILE)
    }
}
