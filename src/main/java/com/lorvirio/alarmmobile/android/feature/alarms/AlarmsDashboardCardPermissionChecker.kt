package com.lorvirio.alarmmobile.android.feature.alarms

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The alarms card shows the partitions' alarms, so it needs read permission on remote arming.
 */
class AlarmsDashboardCardPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.REMOTE_ARMING)
    }
}
