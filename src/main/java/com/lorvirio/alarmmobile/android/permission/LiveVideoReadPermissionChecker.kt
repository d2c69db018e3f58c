/*
 * Gates the live video display on one read lookup and keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on VIEW_LIVE_VIDEO shows the live video.
 */
class LiveVideoReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // LiveVideoWritePermissionChecker asks write on this same entry, and
        // VideoPermissionsChecker ORs this read with the saved clips read.
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_LIVE_VIDEO)
    }
}
