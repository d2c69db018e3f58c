/*
 * Decides whether remote temperature sensor features are available, leaving the whole decision to
 * the PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Remote temperature sensors are shown with read permission on USE_REMOTE_TEMPERATURE_SENSORS.
 */
class RtsReadPermissionChecker : PermissionsChecker {

    /**
     * Only read access is checked, and the checker holds no state, so one instance can be reused.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.USE_REMOTE_TEMPERATURE_SENSORS)
    }
}
