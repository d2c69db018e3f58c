/*
 * Decides whether thermostats may be controlled, leaving the whole decision to the
 * PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Controlling thermostats needs write permission on ZWAVE_THERMOSTATS.
 */
class ThermostatsWritePermissionChecker : PermissionsChecker {

    /**
     * Only write access is checked, and the checker holds no state, so one instance can be reused.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.ZWAVE_THERMOSTATS)
    }
}
