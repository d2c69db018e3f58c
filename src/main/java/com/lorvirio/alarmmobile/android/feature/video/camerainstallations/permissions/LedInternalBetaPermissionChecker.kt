package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The LED tutorial offers internal beta choices (such as the Skybell install location) only to
 * logins with the internal beta permission.
 */
class LedInternalBetaPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.INTERNAL_BETA)
    }
}
