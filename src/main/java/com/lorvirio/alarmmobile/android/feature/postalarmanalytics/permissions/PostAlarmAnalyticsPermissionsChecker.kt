/*
 * Allows post-alarm analytics only when the permissions manager grants write permission for
 * POST_ALARM_ANALYTICS, so read access alone returns false.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class PostAlarmAnalyticsPermissionsChecker : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.POST_ALARM_ANALYTICS)
    }
}
