package com.lorvirio.alarmmobile.android.database

import android.content.Context
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter
import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupMenuItem
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSessionInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemUnit
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager
import com.lorvirio.alarmmobile.util.toIntList
import optional.ApptentiveClientImpl

/**
 * The customers (systems) of the current login with their permissions, the selected one, and the
 * enterprise system groups. The sessions live for the app's run; the selected customer id is
 * stored, so the next login starts on it. Not thread-safe: callers lock around it.
 */
class CustomerPermissionsPreferencesAdapter(
    context: Context,
    private val apptentiveClient: ApptentiveClientImpl
) : BasePreferencesAdapter(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)) {

    private val sessions = LinkedHashMap<Int, CustomerSessionInfo>()
    private var selectedCustomerId = 0
    private var enterpriseProperties: EnterpriseProperties? = null
    private val menuItemsByGroupId = HashMap<Int, List<SystemGroupMenuItem>>()

    var selectedSystemGroup: SystemGroupSessionInfo? = null

    val selectedCustomerSessionInfo: CustomerSessionInfo
        get() = getCustomerSessionInfoForCustomerId(selectedCustomerId)

    val selectedPermissionsManager: PermissionsManager
        get() = selectedCustomerSessionInfo.permissionManager

    /**
     * A new array on each read, so callers may sort it.
     */
    val customerSessions: Array<CustomerSessionInfo>
        get() = sessions.values.toTypedArray()

    val allCustomerIdsForCurrentSession: Set<Int>
        get() = sessions.keys.toSet()

    /**
     * The session of the customer, or one without permissions when the login has no such customer.
     */
    fun getCustomerSessionInfoForCustomerId(customerId: Int): CustomerSessionInfo {
        return sessions[customerId] ?: CustomerSessionInfo.empty
    }

    /**
     * Replaces the login's customers with [customerPermissions] and selects [customerId].
     */
    fun persist(customerId: Int, customerPermissions: MutableList<CustomerPermissionItem>, properties: EnterpriseProperties?) {
        sessions.clear()
        customerPermissions.forEach { addSession(it) }
        enterpriseProperties = properties
        selectedSystemGroup = null
        menuItemsByGroupId.clear()
        selectCustomer(customerId)
    }

    /**
     * Adds or replaces one customer's permissions.
     */
    fun persist(item: CustomerPermissionItem) {
        addSession(item)
    }

    private fun addSession(item: CustomerPermissionItem) {
        sessions[item.customerId] = CustomerSessionInfo(item)
        item.customData.forEach { apptentiveClient.customPersonData[it.key] = it.value }
    }

    fun selectCustomer(customerId: Int) {
        selectedCustomerId = customerId
        putInt(DEFAULT_CUSTOMER_ID_KEY, customerId)
    }

    /**
     * The customer selected last, 0 when none was.
     */
    fun loadDefaultCustomerId(): Int {
        return getInt(DEFAULT_CUSTOMER_ID_KEY, 0)
    }

    fun clearPermissions() {
        sessions.clear()
        enterpriseProperties = null
        selectedSystemGroup = null
        menuItemsByGroupId.clear()
        apptentiveClient.clearCustomPersonData()
    }

    fun hasAccessToCustomer(customerId: Int): Boolean = sessions.containsKey(customerId)

    /**
     * -1 when no customer of the login has the token.
     */
    fun getCustomerIdFromToken(customerToken: String): Int {
        return sessions.values.firstOrNull { it.customerToken == customerToken }?.customerId ?: -1
    }

    fun accountHasWritePermission(customerId: Int, permissionEnum: PermissionEnum): Boolean {
        return getCustomerSessionInfoForCustomerId(customerId).permissionManager.hasWritePermissions(permissionEnum)
    }

    fun accountHasPermission(customerId: Int, permissionsChecker: PermissionsChecker): Boolean {
        return permissionsChecker.hasSufficientPermissions(getCustomerSessionInfoForCustomerId(customerId).permissionManager)
    }

    fun isCommercialUnit(customerId: Int): Boolean = getCustomerSessionInfoForCustomerId(customerId).isCommercial

    fun getMicroApiAvailability(): MicroApiAvailability = selectedCustomerSessionInfo.microApiAvailability

    fun getMicroApiAvailableEndpoints(): MicroApiAvailableEndpointObject = selectedCustomerSessionInfo.microApiAvailableEndpoints

    // region Enterprise system groups
    fun supportsEnterpriseGroups(): Boolean = enterpriseProperties?.supportsEnterpriseGroups ?: false

    fun supportsMLEG(): Boolean = enterpriseProperties?.supportsMLEG ?: false

    fun canShowSystemGroups(): Boolean = supportsEnterpriseGroups() && systemGroups.isNotEmpty()

    /**
     * The login's system groups (top level, without subgroups; systems are listed per group
     * through the menu the service sends for it).
     */
    val systemGroups: List<SystemGroupSessionInfo>
        get() = enterpriseProperties?.systemGroups.orEmpty().map { group ->
            SystemGroupSessionInfo(
                id = group.id,
                groupName = group.name,
                parentGroupId = null,
                isCommercial = sessions.values.any { it.isCommercial },
                subgroups = null,
                units = emptyList()
            )
        }

    /**
     * The login's systems that belong to no group.
     */
    val standaloneSystemUnits: MutableList<SystemUnit>
        get() = enterpriseProperties?.standaloneUnitCustomerIds.toIntList()
            .filter { sessions.containsKey(it) }
            .map { customerId ->
                val session = getCustomerSessionInfoForCustomerId(customerId)
                SystemUnit(customerId, session.unitDescription, session.isCommercial)
            }
            .toMutableList()

    fun isSystemGroupSelected(): Boolean = selectedSystemGroup != null

    /**
     * Keeps the group's menu items and selects the group.
     */
    fun cacheMenuItemsAndSelectSystemGroup(groupId: Int, systemGroupMenuItems: List<SystemGroupMenuItem>) {
        menuItemsByGroupId[groupId] = systemGroupMenuItems.toList()
        selectedSystemGroup = systemGroups.firstNotNullOfOrNull { it.findGroupWithId(groupId) }
    }

    /**
     * The menu items of the selected group: those cached for it, or those the login gave for the
     * group it selected.
     */
    val selectedSystemGroupMenuItems: MutableList<SystemGroupMenuItem>
        get() {
            val groupId = selectedSystemGroup?.id ?: enterpriseProperties?.selectedSystemGroupId ?: -1
            val items = menuItemsByGroupId[groupId]
                ?: enterpriseProperties?.takeIf { it.selectedSystemGroupId == groupId }?.systemGroupMenuItems
                ?: emptyList()
            return items.toMutableList()
        }

    /**
     * The first menu item of the selected group, which its dashboard opens with.
     */
    val systemGroupDashboardMenuItem: SystemGroupMenuItem
        get() = selectedSystemGroupMenuItems.firstOrNull() ?: SystemGroupMenuItem()

    /**
     * The group holding the system, or -1.
     */
    fun getGroupIdForUnit(customerId: Int): Int {
        return systemGroups.firstOrNull { it.findUnitWithId(customerId) != null }?.id ?: -1
    }

    fun getGroupName(groupId: Int): String {
        return systemGroups.firstNotNullOfOrNull { it.findGroupWithId(groupId) }?.groupName.orEmpty()
    }
    // endregion

    companion object {
        private const val PREFERENCES_NAME = "CUSTOMER_PERMISSIONS_PREFERENCE_KEY"
        private const val DEFAULT_CUSTOMER_ID_KEY = "DEFAULT_CUSTOMER_ID_KEY"
    }
}
