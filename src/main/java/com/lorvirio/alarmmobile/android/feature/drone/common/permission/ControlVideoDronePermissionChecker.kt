/*
 * Grants drone video control only when the user can both read and write the video drone permission
 * and the video drone debug flag is on.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.permission

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class ControlVideoDronePermissionChecker : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Inside with, this refers to the permission value, and && stops at the first failing
        // check.
        return with(PermissionEnum.SUPPORTS_VIDEO_DRONE) {
            permissionsManager.hasReadPermissions(this) && permissionsManager.hasWritePermissions(this) && DebugFeatureFlags.videoDrone
        }
    }
}
