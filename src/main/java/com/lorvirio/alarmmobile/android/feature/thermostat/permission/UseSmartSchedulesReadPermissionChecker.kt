/*
 * Decides whether smart schedules may be used, leaving the whole decision to the
 * PermissionsManager passed in.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Smart schedules are used with read permission on USE_SMART_SCHEDULES.
 */
class UseSmartSchedulesReadPermissionChecker : PermissionsChecker {

    /**
     * Only read access is checked, and the checker holds no state, so one instance can be reused.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.USE_SMART_SCHEDULES)
    }
}
