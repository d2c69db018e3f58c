/*
 * Declares the contract that MultiSystemAccessManager fulfils by forwarding. Its methods are keyed
 * by customer id, account id, group id or customer token, and they check access through
 * PermissionsChecker and PermissionEnum values. It holds no code of its own, so what happens on
 * unknown ids, empty lists or a missing selection is decided entirely by the implementation.
 * Nullable parameters and results below mark the places where absence is a legal state.
 */
package com.lorvirio.alarmmobile.model.shared.multisystemaccess

import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupMenuItem
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSessionInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemUnit
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

interface IMultiSystemAccessManager {
    fun supportsMLEG(): Boolean

    fun supportsEnterpriseGroups(): Boolean

    fun clear()

    /**
     * enterpriseProperties is nullable, so implementations must accept storing permissions without
     * it. The permission list is typed as mutable.
     */
    fun persist(customerId : Int, customerPermissions: MutableList<CustomerPermissionItem>, enterpriseProperties: EnterpriseProperties?)

    fun persistCustomerPermissions(customerPermission : CustomerPermissionItem?)

    fun canShowSystemGroups() : Boolean

    fun multipleSystemsAvailable() : Boolean

    fun selectCustomer(customerId : Int)

    fun selectCustomerIfSessionExists(customerId : Int) : Boolean

    fun hasMultipleCustomers() : Boolean

    fun getAvailableSystems() : List<SystemInfo>

    fun getAvailableSystemsUnitDescriptions() : List<String>

    fun getSelectedCustomerPosition() : Int

    fun getSelectedCustomerId() : Int

    fun getSelectedCustomerToken() : String

    fun getSelectedCustomerUnitDescription() : String

    fun getStandaloneUnits(): MutableList<SystemUnit>

    fun getCustomerIdByToken(customerToken : String) : Int

    fun isCommercialUnit(customerId : Int) : Boolean

    fun accountHasPermission(accountId: Int, permissionsChecker: PermissionsChecker): Boolean

    fun accountHasWritePermission(accountId: Int, permissionEnum: PermissionEnum) : Boolean

    fun hasSufficientPermissions(permissionsChecker: PermissionsChecker): Boolean

    fun hasSufficientPermissionsForAll(vararg permissionsCheckers: PermissionsChecker): Boolean

    /**
     * Because customerId follows the vararg, Kotlin callers must pass it by name, as in
     * hasSufficientPermissionsForCustomerId(a, b, customerId = id).
     */
    fun hasSufficientPermissionsForCustomerId(vararg permissionsCheckers: PermissionsChecker, customerId : Int): Boolean

    fun getSystemInfo() : SystemInfo

    fun setSelectedSystemGroup(systemGroup: SystemGroupSessionInfo?)

    /**
     * Both the setter above and this getter allow null, so having no selected group is a legal
     * state that callers must handle.
     */
    fun getSelectedSystemGroup() : SystemGroupSessionInfo?

    fun getTimeZone() : String

    fun customerUsesMetricSystem() : Boolean

    fun getSystemGroups(): List<SystemGroupSessionInfo>

    fun getSystemGroupDashboardMenuItem(): SystemGroupMenuItem

    fun getSelectedSystemGroupMenuItems(): MutableList<SystemGroupMenuItem>

    /**
     * The second value of the Pair is non-null, so an implementation must supply some SystemInfo
     * as the initial selection whenever this is called.
     */
    fun getAvailableSystemsAndInitialSelection(): Pair<List<SystemInfo>, SystemInfo>

    fun getSystemNameForCustomerId(customerId: Int): String

    fun cacheMenuItemsAndSelectSystemGroup(groupId: Int, systemGroupMenuItems: List<SystemGroupMenuItem>)

    fun getMicroApiAvailability() : MicroApiAvailability

    fun getMicroApiAvailableEndpoints() : MicroApiAvailableEndpointObject

    fun hasAccessToCustomer(customerId : Int) : Boolean

    fun getAllCustomerIdsForCurrentSession() : Set<Int>

    fun hasCachedPermissionsForCustomer(customerId : Int) : Boolean

    /**
     * Takes an ArrayList specifically, so callers holding another List type must copy it into an
     * ArrayList first.
     */
    fun hasAnyPermission(permissionCheckerList: ArrayList<PermissionsChecker>): Boolean

    /**
     * The result type T is whatever the lambda returns, so the caller gets its own value back
     * without a cast.
     */
    fun <T> execWithPermissionsManager(function : (permissionsManager : PermissionsManager) -> T): T

    fun isSystemGroupSelected() : Boolean

    fun getSelectedSystemGroupId(): Int

    fun getGroupIdForUnit(customerId: Int): Int

    fun getGroupName(groupId: Int): String

    /**
     * Returns two booleans and a set of ids, which callers read by position or by destructuring.
     */
    fun changeCustomerIdIfAvailable(customerId: Int): Triple<Boolean, Boolean, Set<Int>>

    fun loadDefaultCustomerId(): Int

}
