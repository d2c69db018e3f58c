/*
 * Read-side permission check for shades, answered by the manager's read permission on all shade
 * types; ShadesWritePermissionChecker checks the write side of that same permission.
 */
package com.lorvirio.alarmmobile.android.feature.shades.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Shades need read permission on all shade types in the app.
 */
class ShadesReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_ALL_SHADE_TYPES_IN_APP)
    }
}
