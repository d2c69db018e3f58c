/*
 * Decides whether doorbell cameras are shown, using one read lookup and no stored state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on USE_DOORBELL_CAMERA shows the doorbell cameras.
 */
class DoorbellReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Registering a doorbell camera is gated separately, by write on REGISTER_DOORBELL_CAMERA
        // in StartSkybellInstallationPermissionsChecker.
        return permissionsManager.hasReadPermissions(PermissionEnum.USE_DOORBELL_CAMERA)
    }
}
