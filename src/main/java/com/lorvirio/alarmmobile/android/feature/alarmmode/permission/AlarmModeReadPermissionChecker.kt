package com.lorvirio.alarmmobile.android.feature.alarmmode.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Alarm mode (the alarm assessment shown while the system is in alarm) needs read permission on it.
 */
class AlarmModeReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ALARM_MODE)
    }
}
