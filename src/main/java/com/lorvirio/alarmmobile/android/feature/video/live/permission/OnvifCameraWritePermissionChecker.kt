/*
 * Answers yes exactly when the permissions manager reports write permission on
 * ALLOW_ONVIF_CAMERAS; the checker holds no state of its own and adds no other condition.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Adding ONVIF (third-party) cameras needs write permission on them.
 */
class OnvifCameraWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.ALLOW_ONVIF_CAMERAS)
    }
}
