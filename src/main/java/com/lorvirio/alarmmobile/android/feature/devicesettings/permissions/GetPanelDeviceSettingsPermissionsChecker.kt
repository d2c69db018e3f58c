/*
 * Allows the panel's settings list only when the permissions manager reports read access to
 * CAN_MODIFY_PANEL_SETTINGS_USING_APP.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The panel's settings list needs read permission on CAN_MODIFY_PANEL_SETTINGS_USING_APP.
 */
class GetPanelDeviceSettingsPermissionsChecker : PermissionsChecker {

    /**
     * The same permission covers reading, even though its name speaks of modifying; the check asks
     * only for read access.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_MODIFY_PANEL_SETTINGS_USING_APP)
    }
}
