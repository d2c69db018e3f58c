/*
 * Gates the restricted access entry on a single read lookup and holds no fields.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on RESTRICTED_ACCESS shows the restricted access entry.
 */
class RestrictedAccessPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Whatever the manager reports for RESTRICTED_ACCESS read access at call time is returned.
        return permissionsManager.hasReadPermissions(PermissionEnum.RESTRICTED_ACCESS)
    }
}
