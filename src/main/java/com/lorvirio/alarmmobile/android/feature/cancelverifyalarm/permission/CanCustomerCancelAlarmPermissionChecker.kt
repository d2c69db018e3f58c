package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The card's cancel (false alarm) button needs read permission on cancelling an alarm.
 */
class CanCustomerCancelAlarmPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_CUSTOMER_CANCEL_AN_ALARM)
    }
}
