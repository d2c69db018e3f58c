/*
 * Gates the business hour activity report on one read lookup and holds no state of its own.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on COMMERCIAL_ACTIVITY_REPORTS shows the business hour activity report.
 */
class CommercialActivityReportPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // ReportPermissionsChecker reads this same entry, so a change to its grant moves both
        // checkers together.
        return permissionsManager.hasReadPermissions(PermissionEnum.COMMERCIAL_ACTIVITY_REPORTS)
    }
}
