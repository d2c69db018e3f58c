/*
 * Gates changing camera settings on a write lookup and holds no fields.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Changing camera settings needs write permission on VIEW_CHANGE_CAMERA_SETTINGS.
 */
class ViewChangeVideoSettingsWritePermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Showing the settings is gated by read on this same entry in
        // ViewChangeVideoSettingsReadPermissionsChecker.
        return permissionsManager.hasWritePermissions(PermissionEnum.VIEW_CHANGE_CAMERA_SETTINGS)
    }
}
