/*
 * Answers a PermissionsChecker query with whether the manager grants read permission on
 * ACCESS_DEALER_PORTAL.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on ACCESS_DEALER_PORTAL shows the dealer portal entry.
 */
class AccessDealerPortalPermissionsChecker : PermissionsChecker {

    /**
     * The result comes straight from hasReadPermissions; no write permission is asked for.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ACCESS_DEALER_PORTAL)
    }
}
