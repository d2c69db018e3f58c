/*
 * Grants read access to the security system when the permissions manager reports read permission
 * on REMOTE_ARMING; the write checker tests write permission on the same feature.
 */
package com.lorvirio.alarmmobile.android.feature.security.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Seeing the security system needs read permission on remote arming.
 */
class ArmingReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.REMOTE_ARMING)
    }
}
