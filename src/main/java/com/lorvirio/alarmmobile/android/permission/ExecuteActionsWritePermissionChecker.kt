/*
 * Gates running a scene on a write lookup and keeps no state between calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Running a scene needs write permission on EXECUTE_ACTIONS.
 */
class ExecuteActionsWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Read on EXECUTE_ACTIONS, which gates listing scenes, is checked by
        // ExecuteActionsReadPermissionChecker instead.
        return permissionsManager.hasWritePermissions(PermissionEnum.EXECUTE_ACTIONS)
    }
}
