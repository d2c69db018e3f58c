/*
 * Lets the temperature monitors card show only when the permissions manager reports read access on
 * ADVANCED_TEMPERATURE_SENSORS.
 */
package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The temperature monitors card is shown with read permission on ADVANCED_TEMPERATURE_SENSORS.
 */
class SBTMReadPermissionChecker : PermissionsChecker {

    /**
     * Returns the manager's answer as is; no write permission or other condition is checked.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ADVANCED_TEMPERATURE_SENSORS)
    }
}
