/*
 * Allows the Z-Wave scenes feature only when the permissions manager reports read permission on
 * REMOTES.
 */
package com.lorvirio.alarmmobile.android.feature.zwavescenes.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Remotes (Z-Wave scenes) need read permission on REMOTES.
 */
class ZWaveScenesPermissionChecker : PermissionsChecker {

    /**
     * No permission other than REMOTES read is checked here.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.REMOTES)
    }
}
