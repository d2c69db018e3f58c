/*
 * A stateless permissions check. It passes only when the permissions manager reports read access
 * to USE_GLOBAL_PRESENCE, and it asks nothing about write access.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The global presence card needs read permission on global presence.
 */
class UseGlobalPresenceReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The answer comes straight from the manager and nothing is cached.
        return permissionsManager.hasReadPermissions(PermissionEnum.USE_GLOBAL_PRESENCE)
    }
}
