/*
 * Decides from one read lookup whether the panel panic card appears, and holds no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on PANIC_BUTTON shows the panel panic card.
 */
class PanelPanicCardPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // This is the same check as LocalPanicReadPermissionChecker, read on PANIC_BUTTON, so one
        // grant passes both.
        return permissionsManager.hasReadPermissions(PermissionEnum.PANIC_BUTTON)
    }
}
