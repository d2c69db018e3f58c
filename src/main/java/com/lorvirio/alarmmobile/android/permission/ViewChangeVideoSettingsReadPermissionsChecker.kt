/*
 * Gates showing the camera settings on one read lookup; the checker keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on VIEW_CHANGE_CAMERA_SETTINGS shows the camera settings.
 */
class ViewChangeVideoSettingsReadPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The write checker for VIEW_CHANGE_CAMERA_SETTINGS gates changes, so seeing settings and
        // changing them are separate checks.
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_CAMERA_SETTINGS)
    }
}
