/*
 * Decides whether the devices card may be shown solely from Utils.isBottomNavActive(); the
 * supplied PermissionsManager is not consulted.
 */
package com.lorvirio.alarmmobile.android.feature.devicescard.permission

import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class DevicesCardPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return Utils.isBottomNavActive();
    }
}
