/*
 * Gates the home dealer portal entry on a single read lookup; the class has no fields.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on HOME_DEALER_PORTAL shows the home dealer portal entry.
 */
class HomeDealerPortalPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The shop and router limits portal entries are gated by their own enum values in sibling
        // checkers.
        return permissionsManager.hasReadPermissions(PermissionEnum.HOME_DEALER_PORTAL)
    }
}
