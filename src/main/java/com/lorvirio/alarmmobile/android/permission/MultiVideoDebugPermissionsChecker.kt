package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Camera groups (several videos at once) are shown when the multi-video debug flag is set or the
 * customer has read permission on MOBILE_CAMERA_GROUPS.
 */
class MultiVideoDebugPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return DebugFeatureFlags.isMultiVideoEnabled || permissionsManager.hasReadPermissions(PermissionEnum.MOBILE_CAMERA_GROUPS)
    }
}
