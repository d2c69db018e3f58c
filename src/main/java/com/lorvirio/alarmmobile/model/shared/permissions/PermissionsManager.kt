package com.lorvirio.alarmmobile.model.shared.permissions

/**
 * Answers permission questions from one customer's permission list. A permission missing from
 * the list is not granted.
 */
class PermissionsManager(permissionItems: List<PermissionItem>) {

    private val permissionValues: Map<PermissionEnum, PermissionValueEnum> =
        permissionItems.associate {
            PermissionEnum.fromInt(it.permissionEnumValue) to PermissionValueEnum.fromInt(it.permissionValueEnumValue)
        }

    private val permissionItems: List<PermissionItem> = permissionItems.map { it.copy() }

    /**
     * Read or read-write access.
     */
    fun hasReadPermissions(permission: PermissionEnum): Boolean {
        val value = permissionValues[permission] ?: PermissionValueEnum.NONE
        return value != PermissionValueEnum.NONE
    }

    /**
     * Read-write access.
     */
    fun hasWritePermissions(permission: PermissionEnum): Boolean {
        return permissionValues[permission] == PermissionValueEnum.READ_WRITE
    }

    fun hasSufficientPermissions(permissionsChecker: PermissionsChecker): Boolean {
        return permissionsChecker.hasSufficientPermissions(this)
    }

    /**
     * A manager of its own over the same permissions, so callers can keep it while the selected
     * customer changes.
     */
    fun copy(): PermissionsManager {
        return PermissionsManager(permissionItems)
    }

    /**
     * Work done with a customer's permissions, giving a result.
     */
    fun interface PermissionRunnable<T> {
        fun run(permissionsManager: PermissionsManager): T
    }
}
