/*
 * Grants the moving portal web view on one condition, a read grant for the move portal permission
 * from the permissions manager it is given; no other permission is consulted.
 */
package com.lorvirio.alarmmobile.android.feature.movingportal.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The moving portal page needs read permission on the move portal.
 */
class MovingPortalWebViewPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Only read access is asked for, so nothing else the manager holds changes the result.
        return permissionsManager.hasReadPermissions(PermissionEnum.ACCESS_ADT_MOVE_PORTAL)
    }
}
