/*
 * Gates the dealer news entry on one read lookup against TWITTER_INTEGRATION and keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on TWITTER_INTEGRATION shows the dealer news entry.
 */
class TwitterPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Only the read answer is asked; no write check is made here.
        return permissionsManager.hasReadPermissions(PermissionEnum.TWITTER_INTEGRATION)
    }
}
