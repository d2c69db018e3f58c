/*
 * Implements IMultiSystemAccessManager by forwarding every call, with the same arguments, to the
 * object in MultiSystemAccessManagerHolder.multiSystemAccessManager. Apart from that one reference
 * the class keeps no state. All selection, permission and system-group data therefore lives in the
 * delegate and is shared by every instance that read the same holder object. The reference is read
 * once, at construction, so a later change to the holder's field does not reach instances already
 * built. No method adds checks, defaults or ordering rules; any order of calls required is the
 * delegate's.
 */
package com.lorvirio.alarmmobile.model.shared.multisystemaccess

import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupMenuItem
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSessionInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemUnit
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class MultiSystemAccessManager() : IMultiSystemAccessManager {
    /**
     * Captured once when the instance is built; every override below calls this same object.
     */
    private val delegate = MultiSystemAccessManagerHolder.multiSystemAccessManager

    /**
     * Overrides written without a return type take the delegate's return type. That type must
     * equal or narrow the interface's, so changing a delegate signature can break compilation
     * here.
     */
    override fun supportsMLEG() = delegate.supportsMLEG()

    override fun supportsEnterpriseGroups() = delegate.supportsEnterpriseGroups()

    /**
     * Arguments pass through unchanged and in order; this class caches nothing itself.
     */
    override fun cacheMenuItemsAndSelectSystemGroup(groupId: Int, systemGroupMenuItems: List<SystemGroupMenuItem>) =
            delegate.cacheMenuItemsAndSelectSystemGroup(groupId, systemGroupMenuItems)

    override fun getAvailableSystemsAndInitialSelection(): Pair<List<SystemInfo>, SystemInfo> =
            delegate.getAvailableSystemsAndInitialSelection()

    override fun canShowSystemGroups() = delegate.canShowSystemGroups()

    override fun getSelectedSystemGroupMenuItems() = delegate.getSelectedSystemGroupMenuItems()

    override fun multipleSystemsAvailable() = delegate.multipleSystemsAvailable()

    override fun clear() = delegate.clear()

    /**
     * Nothing passed in is kept here; only the delegate receives the customer id, permissions and
     * properties.
     */
    override fun persist(customerId: Int, customerPermissions: MutableList<CustomerPermissionItem>, enterpriseProperties: EnterpriseProperties?)
            = delegate.persist(customerId, customerPermissions, enterpriseProperties)

    override fun persistCustomerPermissions(customerPermission: CustomerPermissionItem?) = delegate.persistCustomerPermissions(customerPermission)

    override fun selectCustomer(customerId: Int) = delegate.selectCustomer(customerId)

    override fun selectCustomerIfSessionExists(customerId: Int): Boolean = delegate.selectCustomerIfSessionExists(customerId)

    override fun loadDefaultCustomerId() = delegate.loadDefaultCustomerId()

    override fun hasMultipleCustomers(): Boolean = delegate.hasMultipleCustomers()

    override fun getMicroApiAvailability() = delegate.getMicroApiAvailability()
    override fun getMicroApiAvailableEndpoints() = delegate.getMicroApiAvailableEndpoints()

    override fun getSystemGroups() = delegate.getSystemGroups()

    override fun getAvailableSystems() = delegate.getAvailableSystems()

    override fun getAvailableSystemsUnitDescriptions() = delegate.getAvailableSystemsUnitDescriptions()

    override fun getSelectedCustomerPosition() = delegate.getSelectedCustomerPosition()

    /**
     * Each read goes to the delegate at call time, so a call made after selectCustomer reflects
     * whatever selection the delegate then holds.
     */
    override fun getSelectedCustomerId() = delegate.getSelectedCustomerId()

    override fun getSelectedCustomerToken() = delegate.getSelectedCustomerToken()

    override fun getSelectedCustomerUnitDescription() : String = delegate.getSelectedCustomerUnitDescription()

    override fun getStandaloneUnits(): MutableList<SystemUnit> = delegate.getStandaloneUnits()

    override fun getCustomerIdByToken(customerToken: String) = delegate.getCustomerIdByToken(customerToken)

    override fun getSystemNameForCustomerId(customerId: Int) = delegate.getSystemNameForCustomerId(customerId)

    override fun isCommercialUnit(customerId: Int) = delegate.isCommercialUnit(customerId)

    override fun accountHasPermission(accountId : Int, permissionsChecker: PermissionsChecker) = delegate.accountHasPermission(accountId, permissionsChecker)

    override fun accountHasWritePermission(accountId: Int, permissionEnum: PermissionEnum): Boolean  = delegate.accountHasWritePermission(accountId, permissionEnum)

    override fun hasSufficientPermissions(permissionsChecker: PermissionsChecker) = delegate.hasSufficientPermissions(permissionsChecker)

    /**
     * The spread operator re-expands the array built from the varargs, because passing the array
     * itself would not match the delegate's vararg parameter.
     */
    override fun hasSufficientPermissionsForAll(vararg permissionsCheckers: PermissionsChecker) = delegate.hasSufficientPermissionsForAll(*permissionsCheckers)

    /**
     * customerId must be named here because it follows the vararg. Passed by position, the
     * compiler would treat it as another checker and reject it.
     */
    override fun hasSufficientPermissionsForCustomerId(vararg permissionsCheckers: PermissionsChecker, customerId: Int) = delegate.hasSufficientPermissionsForCustomerId(*permissionsCheckers, customerId = customerId)

    override fun hasAccessToCustomer(customerId: Int) = delegate.hasAccessToCustomer(customerId)

    override fun getAllCustomerIdsForCurrentSession(): Set<Int> = delegate.getAllCustomerIdsForCurrentSession()

    override fun getSystemInfo() = delegate.getSystemInfo()

    override fun setSelectedSystemGroup(systemGroup: SystemGroupSessionInfo?) = delegate.setSelectedSystemGroup(systemGroup)

    override fun getSelectedSystemGroup() = delegate.getSelectedSystemGroup()

    override fun getSystemGroupDashboardMenuItem() = delegate.getSystemGroupDashboardMenuItem()

    override fun getTimeZone() = delegate.getTimeZone()

    override fun customerUsesMetricSystem() = delegate.customerUsesMetricSystem()

    override fun hasCachedPermissionsForCustomer(customerId: Int): Boolean  = delegate.hasCachedPermissionsForCustomer(customerId)

    override fun hasAnyPermission(permissionCheckerList: ArrayList<PermissionsChecker>): Boolean = delegate.hasAnyPermission(permissionCheckerList)

    /**
     * The type argument flows straight through, so the caller's lambda result comes back with the
     * same T.
     */
    override fun <T> execWithPermissionsManager(function: (permissionsManager: PermissionsManager) -> T): T = delegate.execWithPermissionsManager(function)

    override fun isSystemGroupSelected(): Boolean = delegate.isSystemGroupSelected()

    override fun getSelectedSystemGroupId(): Int = delegate.getSelectedSystemGroupId()

    override fun getGroupIdForUnit(customerId: Int): Int = delegate.getGroupIdForUnit(customerId)

    override fun getGroupName(groupId: Int): String = delegate.getGroupName(groupId)

    /**
     * The Triple is returned exactly as the delegate built it, without inspecting its two flags or
     * its id set.
     */
    override fun changeCustomerIdIfAvailable(customerId: Int): Triple<Boolean, Boolean, Set<Int>> = delegate.changeCustomerIdIfAvailable(customerId)
}
