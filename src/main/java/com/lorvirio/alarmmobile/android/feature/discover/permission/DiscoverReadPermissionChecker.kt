/*
 * Implements PermissionsChecker with a single read check against the given PermissionsManager.
 * Write permission is not consulted.
 */
package com.lorvirio.alarmmobile.android.feature.discover.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Discover needs read permission on CUSTOMER_DISCOVER.
 */
class DiscoverReadPermissionChecker : PermissionsChecker {

    /**
     * Returns false when read permission is missing, whatever other permissions are held.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.CUSTOMER_DISCOVER)
    }
}
