/*
 * Decides whether basic thermostat schedules may be changed, leaving the whole decision to the
 * PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Changing thermostat schedules needs write permission on VIEW_CHANGE_BASIC_THERMOSTAT_SCHEDULES.
 */
class ThermostatViewChangeSchedulesWritePermissionChecker : PermissionsChecker {

    /**
     * Only write access is checked on the view-and-change permission; the read variant of the same
     * permission is checked separately.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.VIEW_CHANGE_BASIC_THERMOSTAT_SCHEDULES)
    }
}
