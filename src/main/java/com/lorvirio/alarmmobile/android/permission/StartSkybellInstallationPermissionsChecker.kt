/*
 * Gates adding a doorbell camera on a write lookup; the class holds no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Adding a doorbell camera needs write permission on REGISTER_DOORBELL_CAMERA.
 */
class StartSkybellInstallationPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Viewing doorbell cameras is checked apart, by read on USE_DOORBELL_CAMERA in
        // DoorbellReadPermissionChecker.
        return permissionsManager.hasWritePermissions(PermissionEnum.REGISTER_DOORBELL_CAMERA)
    }
}
