/*
 * Answers a PermissionsChecker query with a single read-permission lookup; write permission is not
 * asked for, so read access alone is enough.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Exporting the monitoring station contact needs read permission on it.
 */
class ExportContactReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // No other permission can satisfy this check.
        return permissionsManager.hasReadPermissions(PermissionEnum.EXPORT_MONITORING_STATION_CONTACT)
    }
}
