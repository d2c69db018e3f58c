/*
 * Gates sending a panic on a write lookup and keeps nothing between calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Sending a panic needs write permission on PANIC_BUTTON.
 */
class LocalPanicWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Showing the buttons uses read on PANIC_BUTTON instead, and that check is made in
        // LocalPanicReadPermissionChecker.
        return permissionsManager.hasWritePermissions(PermissionEnum.PANIC_BUTTON)
    }
}
