package com.lorvirio.alarmmobile.android.database

import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * One customer (system) of the logged-in user, with its permissions. Sessions sort by their
 * system name, then by customer id.
 */
class CustomerSessionInfo(val permissionItem: CustomerPermissionItem) : Comparable<CustomerSessionInfo> {

    val customerId: Int
        get() = permissionItem.customerId

    val unitDescription: String
        get() = permissionItem.unitDescription

    val customerToken: String
        get() = permissionItem.customerToken.orEmpty()

    /**
     * The customer's time zone id, e.g. "America/New_York".
     */
    val timeZone: String
        get() = permissionItem.zoneInfoTimeZone

    /**
     * 1 for metric units.
     */
    val distanceUnit: Int
        get() = permissionItem.distanceUnit

    val isCommercial: Boolean
        get() = permissionItem.isCommercial

    val permissionManager: PermissionsManager = PermissionsManager(permissionItem.permissions)

    val microApiAvailability: MicroApiAvailability
        get() = permissionItem.apiAvailability

    val microApiAvailableEndpoints: MicroApiAvailableEndpointObject
        get() = permissionItem.availableEndpoints

    fun permissionsLoaded(): Boolean = permissionItem.permissionsLoaded()

    override fun compareTo(other: CustomerSessionInfo): Int {
        val byName = unitDescription.compareTo(other.unitDescription, ignoreCase = true)
        return if (byName != 0) byName else customerId.compareTo(other.customerId)
    }

    companion object {
        /**
         * The session of no customer: no permissions.
         */
        val empty: CustomerSessionInfo
            get() = CustomerSessionInfo(CustomerPermissionItem.emptyObject)
    }
}
