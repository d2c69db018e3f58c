/*
 * Answers yes exactly when the permissions manager reports read permission on ALLOW_ONVIF_CAMERAS;
 * the checker holds no state of its own and adds no other condition.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Seeing ONVIF (third-party) cameras needs read permission on them.
 */
class OnvifCameraReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ALLOW_ONVIF_CAMERAS)
    }
}
