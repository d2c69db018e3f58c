/*
 * Allows viewing gates when the permissions manager reports read access on GATES_IN_APP.
 */
package com.lorvirio.alarmmobile.android.feature.gates.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Gates need read permission on gates in the app.
 */
class GatesReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Write access is left to GatesWritePermissionChecker; this check passes on read access
        // alone.
        return permissionsManager.hasReadPermissions(PermissionEnum.GATES_IN_APP)
    }
}
