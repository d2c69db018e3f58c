/*
 * Allows managing care receivers only when the injected caregiver checker passes and the manager
 * also reports write permission on AMBIENT_MANAGE_CARE_RECEIVER. The caregiver check covers
 * feature level plus monitoring read access.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AmbientManageReceiversPermissionChecker(private val ambientPermissionsChecker: AmbientCareGiverPermissionChecker = AmbientCareGiverPermissionChecker() ) : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return ambientPermissionsChecker.hasSufficientPermissions(permissionsManager) &&
            permissionsManager.hasWritePermissions(PermissionEnum.AMBIENT_MANAGE_CARE_RECEIVER)
    }
}
