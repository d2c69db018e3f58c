/*
 * Decides from one read lookup whether the cancel or verify alarm card appears, and stores no
 * state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on CAN_CLIENT_CANCEL_VERIFY_ALARM shows the cancel/verify alarm card.
 */
class CancelVerifyDashboardCardPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The manager passed in is the only input, so the answer follows that manager at each
        // call.
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_CLIENT_CANCEL_VERIFY_ALARM)
    }
}
