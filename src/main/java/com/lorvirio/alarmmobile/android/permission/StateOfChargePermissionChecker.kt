/*
 * Gates the battery state of charge display on one read lookup and keeps nothing between calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on STATE_OF_CHARGE shows the battery state of charge.
 */
class StateOfChargePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The result is the manager's read answer for STATE_OF_CHARGE, returned unchanged.
        return permissionsManager.hasReadPermissions(PermissionEnum.STATE_OF_CHARGE)
    }
}
