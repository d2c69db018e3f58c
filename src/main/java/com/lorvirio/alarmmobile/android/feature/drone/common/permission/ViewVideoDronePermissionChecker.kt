/*
 * Grants drone video viewing when the user has read access to the video drone permission and the
 * video drone debug flag is on; unlike the control checker, write access is not needed.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.permission

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class ViewVideoDronePermissionChecker : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.SUPPORTS_VIDEO_DRONE) && DebugFeatureFlags.videoDrone
    }
}
