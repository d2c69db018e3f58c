/*
 * Grants read access to the trouble beep silencing state. It checks the same
 * CAN_SILENCE_TROUBLE_BEEPS_NEW permission as CanSilenceTroubleBeepsWritePermissionChecker, which
 * asks for write access instead.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * May see whether the system's trouble beeps are silenced.
 */
class CanSilenceTroubleBeepsReadPermissionChecker : PermissionsChecker {

    /**
     * True only when the permissions manager reports read access for this one permission.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean =
        permissionsManager.hasReadPermissions(PermissionEnum.CAN_SILENCE_TROUBLE_BEEPS_NEW)
}
