package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Write permission on CAN_ASSOCIATE_DEVICE_WITH_VIDEO_DEVICE lets the user link a device to a camera.
 */
class CanAssociateDeviceWithVideoDeviceWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.CAN_ASSOCIATE_DEVICE_WITH_VIDEO_DEVICE)
    }
}
