/*
 * Decides whether the beta smart schedules feature is offered, leaving the whole decision to the
 * PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Smart schedules are offered with read permission on SMART_SCHEDULES_BETA.
 */
class SmartSchedulesBetaReadPermissionChecker : PermissionsChecker {

    /**
     * Only read access is checked, and the checker holds no state, so one instance can be reused.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.SMART_SCHEDULES_BETA)
    }
}
