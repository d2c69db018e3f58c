/*
 * Gates making a payment on a write grant rather than a read grant, and holds no state between
 * calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Making a payment needs write permission on CUSTOMER_MAKE_PAYMENT.
 */
class BillingMakePaymentPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Only the manager's write answer is consulted; its read answer is never asked.
        return permissionsManager.hasWritePermissions(PermissionEnum.CUSTOMER_MAKE_PAYMENT)
    }
}
