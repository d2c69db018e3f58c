/*
 * Reports sufficient permissions only when the shared ambient check passes and the permissions
 * manager also grants read permission for AMBIENT_CARE_RECEIVING.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions

import com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions.AmbientPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AmbientCareReceiverReadPermissionsChecker(
        private val ambientPermissionsChecker: AmbientPermissionsChecker = AmbientPermissionsChecker()
) : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Because && short-circuits, the read-permission lookup runs only after the base ambient
        // check returns true; a false from either side gives false.
        return ambientPermissionsChecker.hasSufficientPermissions(permissionsManager) &&
                permissionsManager.hasReadPermissions(PermissionEnum.AMBIENT_CARE_RECEIVING)
    }

}
