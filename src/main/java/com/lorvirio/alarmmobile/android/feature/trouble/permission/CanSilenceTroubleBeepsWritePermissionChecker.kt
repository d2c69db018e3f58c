/*
 * Gates silencing trouble beeps on write access to CAN_SILENCE_TROUBLE_BEEPS_NEW.
 * CanSilenceTroubleBeepsReadPermissionChecker checks read access to the same permission.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * May silence the system's trouble beeps.
 */
class CanSilenceTroubleBeepsWritePermissionChecker : PermissionsChecker {

    /**
     * No other permission is consulted, so write access alone decides.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean =
        permissionsManager.hasWritePermissions(PermissionEnum.CAN_SILENCE_TROUBLE_BEEPS_NEW)
}
