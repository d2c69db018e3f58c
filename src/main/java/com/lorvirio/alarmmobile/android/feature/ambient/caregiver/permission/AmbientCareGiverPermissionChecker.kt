/*
 * Decides whether caregiver screens for care receivers may open. The feature check passes when
 * either the injected ambient checker or the injected MPERS checker accepts the manager, and read
 * permission on AMBIENT_CARE_MONITORING is also required.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission

import com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions.AmbientPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AmbientCareGiverPermissionChecker(private val ambientPermissionsChecker: AmbientPermissionsChecker = AmbientPermissionsChecker(), private val mPersPermissionsChecker: MpersPermissionChecker = MpersPermissionChecker() ) : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The && short-circuits, so the read permission is only asked for after one of the feature
        // checkers has passed.
        return hasFeaturePermissions(permissionsManager) && permissionsManager.hasReadPermissions(PermissionEnum.AMBIENT_CARE_MONITORING)
    }

    //we will allow any level of Ambient or Mpers to access care receivers info
    private fun hasFeaturePermissions(manager: PermissionsManager): Boolean {
        return ambientPermissionsChecker.hasSufficientPermissions(manager) || mPersPermissionsChecker.hasSufficientPermissions(manager)
    }
}
