/*
 * Gates the router limits portal entry on one read lookup; the checker keeps nothing between
 * calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on ROUTER_LIMITS shows the internet (router limits) portal entry.
 */
class RouterLimitsDealerPortalPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Reads ROUTER_LIMITS, an entry apart from the home and shop portal entries.
        return permissionsManager.hasReadPermissions(PermissionEnum.ROUTER_LIMITS)
    }
}
