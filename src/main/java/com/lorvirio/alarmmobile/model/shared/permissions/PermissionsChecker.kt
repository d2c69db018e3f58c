package com.lorvirio.alarmmobile.model.shared.permissions

/**
 * Decides from the selected customer's permissions whether something may be shown or done.
 */
fun interface PermissionsChecker {
    fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean
}
