/*
 * Grants access when the permissions manager reports write permission on ACCESS_CONTROL_DOORS; the
 * checker holds no state.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Commands to access-control doors need write permission on access control doors.
 */
class AccessControlDoorsWritePermissionChecker : PermissionsChecker {

    /**
     * Returns the manager's answer unchanged and asks again on each call, so a permission change
     * shows on the next check.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.ACCESS_CONTROL_DOORS)
    }
}
