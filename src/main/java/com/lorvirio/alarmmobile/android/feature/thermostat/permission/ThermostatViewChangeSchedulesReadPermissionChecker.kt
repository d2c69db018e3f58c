/*
 * Decides whether basic thermostat schedules may be viewed, leaving the whole decision to the
 * PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Seeing thermostat schedules needs read permission on VIEW_CHANGE_BASIC_THERMOSTAT_SCHEDULES.
 */
class ThermostatViewChangeSchedulesReadPermissionChecker : PermissionsChecker {

    /**
     * Only read access is checked on the view-and-change permission; the write variant of the same
     * permission is checked separately.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_BASIC_THERMOSTAT_SCHEDULES)
    }
}
