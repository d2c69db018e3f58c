/*
 * Allows garage door viewing when the permissions manager reports read access on GARAGE_DOORS, and
 * on nothing else.
 */
package com.lorvirio.alarmmobile.android.feature.garage.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Garage doors need read permission on GARAGE_DOORS.
 */
class GarageDoorsReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Write access is not needed here; GarageDoorsWritePermissionChecker tests it separately.
        return permissionsManager.hasReadPermissions(PermissionEnum.GARAGE_DOORS)
    }
}
