/*
 * Decides whether a login is an elevated care receiver by one query to the permissions manager
 * passed in; it holds no state.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * An elevated care receiver has read permission on ELEVATED_AMBIENT_CARE_RECEIVER.
 */
class AmbientElevatedCareReceiverPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Read permission alone passes; write permission is not asked for.
        return permissionsManager.hasReadPermissions(PermissionEnum.ELEVATED_AMBIENT_CARE_RECEIVER)
    }
}
