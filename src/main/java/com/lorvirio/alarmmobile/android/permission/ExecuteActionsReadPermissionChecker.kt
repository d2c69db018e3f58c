/*
 * Gates showing scenes on one read lookup, with no state held in the checker.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on EXECUTE_ACTIONS shows the scenes.
 */
class ExecuteActionsReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // ExecuteActionsWritePermissionChecker asks write on this same entry to gate running a
        // scene.
        return permissionsManager.hasReadPermissions(PermissionEnum.EXECUTE_ACTIONS)
    }
}
