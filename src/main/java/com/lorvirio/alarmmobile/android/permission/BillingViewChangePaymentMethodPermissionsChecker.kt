/*
 * Gates the payment method screen on one read lookup; the class keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on CUSTOMER_VIEW_CHANGE_PAYMENT_METHOD shows and changes the payment method.
 */
class BillingViewChangePaymentMethodPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Only the read answer is asked here, even though the screen also changes the method.
        return permissionsManager.hasReadPermissions(PermissionEnum.CUSTOMER_VIEW_CHANGE_PAYMENT_METHOD)
    }
}
