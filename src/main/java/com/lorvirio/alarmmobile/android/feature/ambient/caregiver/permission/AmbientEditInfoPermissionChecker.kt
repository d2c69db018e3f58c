/*
 * Allows editing care info when the manager reports write permission on either
 * AMBIENT_CARE_MONITORING or ESSENCE_MPERS_FEATURE, with no feature-level or read check made here.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AmbientEditInfoPermissionChecker : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.AMBIENT_CARE_MONITORING) ||
                permissionsManager.hasWritePermissions(PermissionEnum.ESSENCE_MPERS_FEATURE)
    }
}
