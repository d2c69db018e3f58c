package com.lorvirio.alarmmobile.android.feature.msa.businessobject

import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

/**
 * Whether the login holds the permissions [permissionsChecker] asks for on this system (not only
 * on the selected one).
 */
fun SystemInfo.hasSufficientPermissions(permissionsChecker: PermissionsChecker): Boolean =
    MultiSystemAccessManager().hasSufficientPermissionsForCustomerId(permissionsChecker, customerId = customerId)
