/*
 * Decides from one read lookup whether the delete camera link is shown, and stores no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on SHOW_DELETE_CAMERA_LINK shows the delete camera link.
 */
class ShowDeleteCameraLinkPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Only the read answer is asked; the write answer is never consulted.
        return permissionsManager.hasReadPermissions(PermissionEnum.SHOW_DELETE_CAMERA_LINK)
    }
}
