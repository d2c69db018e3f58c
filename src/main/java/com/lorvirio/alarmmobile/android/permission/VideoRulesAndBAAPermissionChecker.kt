package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Creating video rules from the business activity analytics needs write permission on
 * VIEW_CHANGE_MOTION_TRIGGERED_RECORDING and read permission on BUSINESS_ACTIVITY_ANALYTICS.
 */
class VideoRulesAndBAAPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.VIEW_CHANGE_MOTION_TRIGGERED_RECORDING) &&
                permissionsManager.hasReadPermissions(PermissionEnum.BUSINESS_ACTIVITY_ANALYTICS)
    }
}
