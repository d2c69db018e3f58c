/*
 * Gates the dealer refer-a-friend entry on a single read lookup; the class has no fields, so any
 * instance will do.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on DEALER_BASED_REFER_A_FRIEND shows the dealer refer-a-friend entry.
 */
class DealerBasedReferAFriendPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // This entry is distinct from CC_REFER_A_FRIEND and SHOW_REFER_A_FRIEND_CARD, so each
        // refer-a-friend checker can give a different answer.
        return permissionsManager.hasReadPermissions(PermissionEnum.DEALER_BASED_REFER_A_FRIEND)
    }
}
