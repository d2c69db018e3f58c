/*
 * Allows garage door commands when the permissions manager reports write access on GARAGE_DOORS.
 */
package com.lorvirio.alarmmobile.android.feature.garage.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Opening or closing garage doors needs write permission on garage doors.
 */
class GarageDoorsWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Read access is not checked here; a caller that needs both must also run the read
        // checker.
        return permissionsManager.hasWritePermissions(PermissionEnum.GARAGE_DOORS)
    }
}
