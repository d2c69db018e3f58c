/*
 * Shows the home-document card only when the document-storage debug flag is on and the
 * read-permission checker passes.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class CardHomeDocumentPermissionCheck: PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Because && short-circuits, the read checker is never created when the flag is off.
        return DebugFeatureFlags.supportDocumentStorage && HomeDocumentReadPermissionsChecker().hasSufficientPermissions(permissionsManager)
    }
}
