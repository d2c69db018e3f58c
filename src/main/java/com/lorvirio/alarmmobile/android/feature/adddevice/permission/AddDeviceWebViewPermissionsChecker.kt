package com.lorvirio.alarmmobile.android.feature.adddevice.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The add-device web page needs read permission on customer device installs in the app.
 */
class AddDeviceWebViewPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ALLOW_CUSTOMER_DEVICE_INSTALL_IN_APP)
    }
}
