/*
 * Gates scene editing on a write grant and keeps no state, so it can be built once and reused.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Editing scenes needs write permission on CREATE_CHANGE_ACTIONS.
 */
class EditActionsWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Editing uses CREATE_CHANGE_ACTIONS, while running scenes uses EXECUTE_ACTIONS.
        return permissionsManager.hasWritePermissions(PermissionEnum.CREATE_CHANGE_ACTIONS)
    }
}
