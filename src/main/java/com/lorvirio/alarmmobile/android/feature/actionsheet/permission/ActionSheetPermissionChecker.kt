/*
 * A PermissionsChecker that returns false for every PermissionsManager, so it never reports
 * sufficient permissions whatever the manager holds.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class ActionSheetPermissionChecker : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return false
    }
}
