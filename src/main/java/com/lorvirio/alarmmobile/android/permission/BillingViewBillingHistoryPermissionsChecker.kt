/*
 * Decides from one read lookup whether billing history may be shown, and keeps no state in the
 * checker.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on CUSTOMER_VIEW_BILLING_HISTORY shows the billing history.
 */
class BillingViewBillingHistoryPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The result is whatever the passed manager reports at call time; nothing is cached.
        return permissionsManager.hasReadPermissions(PermissionEnum.CUSTOMER_VIEW_BILLING_HISTORY)
    }
}
