/*
 * Wraps one customer-permissions preferences adapter behind a single monitor, so callers can query
 * and change which customer system is selected, that customer's permissions, its system groups and
 * its micro API availability. Nearly every method locks this instance, delegates to the adapter,
 * and either returns the adapter's value or reshapes it into SystemInfo lists, positions, pairs or
 * triples. The selected customer is state that all callers share: selectCustomer,
 * selectCustomerIfSessionExists, changeCustomerIdIfAvailable and clear change it, and the
 * permission checks and getters read it. After permissions are persisted, the logger is told
 * whether file logging is still permitted.
 */
package com.lorvirio.alarmmobile.android.feature.msa.businessobject

import android.content.Context

import com.lorvirio.alarmmobile.android.database.CustomerPermissionsPreferencesAdapter
import com.lorvirio.alarmmobile.android.permission.LogToFilePermissionChecker
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.logging.AlarmLogger
import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupMenuItem
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSessionInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemUnit
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

import java.util.ArrayList
import java.util.Arrays

import optional.ApptentiveClientImpl

/**
 * Intended to encapsulate all Multi-System Access functionality and logic.
 * This object is thread safe.
 */
class MultiSystemAccessManagerImpl(appContext: Context) : IMultiSystemAccessManager {

    /**
     * The adapter is built once per manager, and every method below reaches it only while holding
     * this same monitor.
     */
    private val customerPermissionsAdapter: CustomerPermissionsPreferencesAdapter = synchronized(this) {
        CustomerPermissionsPreferencesAdapter(appContext, ApptentiveClientImpl)
    }

    override fun hasSufficientPermissions(permissionsChecker: PermissionsChecker): Boolean {
        synchronized(this) {
            return permissionsChecker.hasSufficientPermissions(customerPermissionsAdapter.selectedPermissionsManager)
        }
    }

    /**
     * An empty array returns true, because the loop never runs; the first checker that fails
     * returns false without checking the rest.
     */
    override fun hasSufficientPermissionsForAll(permissionsCheckers: Array<out PermissionsChecker>): Boolean {
        synchronized(this) {
            val selectedPermissionsManager = customerPermissionsAdapter.selectedPermissionsManager
            for (permissionChecker in permissionsCheckers) {
                if (!permissionChecker.hasSufficientPermissions(selectedPermissionsManager)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Every checker is tested against the permissions of the given customer, not the selected one.
     * An id of -1 returns false straight away, while an empty array with any other id returns true
     * because all on an empty array is true.
     */
    override fun hasSufficientPermissionsForCustomerId(
        permissionsCheckers: Array<out PermissionsChecker>,
        customerId: Int
    ): Boolean {
        synchronized(this) {
            if (customerId != -1) {
                val permissionsManager =
                    customerPermissionsAdapter.getCustomerSessionInfoForCustomerId(customerId).permissionManager
                return permissionsCheckers.all {
                    it.hasSufficientPermissions(permissionsManager)
                }
            }
        }
        return false
    }

    /**
     * The function runs while the lock is held, so slow work inside it blocks every other call on
     * this manager until it returns.
     */
    override fun <T> execWithPermissionsManager(function: (permissionsManager: PermissionsManager) -> T): T {
        synchronized(this) {
            // Pass in a copy of the selected permissions manager rather than the shared instance.
            return function(customerPermissionsAdapter.selectedPermissionsManager.copy())
        }
    }

    override fun getAllCustomerIdsForCurrentSession(): Set<Int> = synchronized(this) {
            this.customerPermissionsAdapter.allCustomerIdsForCurrentSession
        }

    override fun getSelectedCustomerId(): Int = synchronized(this) {
            customerPermissionsAdapter.selectedCustomerSessionInfo.customerId
        }

    override fun getSelectedCustomerUnitDescription(): String = synchronized(this) {
            customerPermissionsAdapter.selectedCustomerSessionInfo.unitDescription
        }

    override fun getSelectedCustomerToken(): String = synchronized(this) {
            customerPermissionsAdapter.selectedCustomerSessionInfo.customerToken
        }

    override fun getSystemNameForCustomerId(customerId: Int): String {
        synchronized(this) {
            return customerPermissionsAdapter.getCustomerSessionInfoForCustomerId(customerId).unitDescription
        }
    }

    override fun accountHasWritePermission(customerId: Int, permissionEnum: PermissionEnum): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.accountHasWritePermission(customerId, permissionEnum)
        }
    }

    override fun accountHasPermission(customerId: Int, permissionsChecker: PermissionsChecker): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.accountHasPermission(customerId, permissionsChecker)
        }
    }

    /**
     * Counts customer sessions directly. multipleSystemsAvailable reaches the same answer by
     * building a sorted list of descriptions.
     */
    override fun hasMultipleCustomers(): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.customerSessions.size > 1
        }
    }

    /**
     * The list and the selected entry are built in one locked block, so they reflect the same
     * state. The selected SystemInfo is a new object rather than an entry taken from the list, so
     * callers should match it by customerId.
     */
    override fun getAvailableSystemsAndInitialSelection(): Pair<List<SystemInfo>, SystemInfo> {
        synchronized(this) {
            val unitDescriptions = mutableListOf<SystemInfo>()

            val customers = customerPermissionsAdapter.customerSessions

            // Sorts the adapter's array in place using the sessions' own natural ordering; the
            // elements must be Comparable or the sort throws ClassCastException.
            Arrays.sort(customers)

            for (customer in customers) {
                val systemInfo = SystemInfo(customer.customerId, customer.unitDescription, customer.isCommercial)
                unitDescriptions.add(systemInfo)
            }

            val selectedCustomerSessionInfo = customerPermissionsAdapter.selectedCustomerSessionInfo
            val selectedCustomerSystemInfo = SystemInfo(
                selectedCustomerSessionInfo.customerId,
                selectedCustomerSessionInfo.unitDescription,
                selectedCustomerSessionInfo.isCommercial
            )

            return Pair(unitDescriptions, selectedCustomerSystemInfo)
        }
    }

    /**
     * Builds the same sorted list as the first half of getAvailableSystemsAndInitialSelection, but
     * without the selected entry.
     */
    override fun getAvailableSystems(): List<SystemInfo> = synchronized(this) {
        val unitDescriptions = mutableListOf<SystemInfo>()

        val customers = customerPermissionsAdapter.customerSessions

        Arrays.sort(customers)

        for (customer in customers) {
            val systemInfo = SystemInfo(customer.customerId, customer.unitDescription, customer.isCommercial)
            unitDescriptions.add(systemInfo)
        }

        unitDescriptions
    }

    /**
     * Runs outside the lock; the locked call takes a consistent snapshot. With sorted ids [3, 7,
     * 9] and 7 selected the result is 1; if the selected id is not in the list, indexOfFirst gives
     * -1.
     */
    override fun getSelectedCustomerPosition(): Int {
        val (availableSystems, selectedSystem) = getAvailableSystemsAndInitialSelection()
        return availableSystems.indexOfFirst { it.customerId == selectedSystem.customerId }
    }

    override fun getTimeZone(): String {
        synchronized(this) {
            return customerPermissionsAdapter.selectedCustomerSessionInfo.timeZone
        }
    }

    /**
     * Calling the two getters inside this block works because JVM monitors are reentrant. Only the
     * id and the description are passed, so the commercial flag is not set from the session.
     */
    override fun getSystemInfo(): SystemInfo {
        synchronized(this) {
            return SystemInfo(getSelectedCustomerId(), getSelectedCustomerUnitDescription())
        }
    }

    override fun hasAccessToCustomer(customerId: Int): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.hasAccessToCustomer(customerId)
        }
    }

    override fun getSystemGroupDashboardMenuItem(): SystemGroupMenuItem {
        synchronized(this) {
            return customerPermissionsAdapter.systemGroupDashboardMenuItem
        }
    }

    override fun loadDefaultCustomerId(): Int {
        synchronized(this) {
            return customerPermissionsAdapter.loadDefaultCustomerId()
        }
    }

    /**
     * The adapter stores the permissions first, so the check below already sees the new
     * permissions.
     */
    override fun persist(
        customerId: Int,
        customerPermissions: MutableList<CustomerPermissionItem>,
        properties: EnterpriseProperties?
    ) {
        synchronized(this) {
            customerPermissionsAdapter.persist(
                customerId,
                customerPermissions,
                properties
            )
        }
        // This runs after the lock is released; hasSufficientPermissions takes the lock again to
        // read the selected customer's permissions, so another thread may change the selection in
        // between.
        AlarmLogger.onPermissionsUpdate(
            Utils.isLoggingToInternalStorageEnabled(),
            hasSufficientPermissions(LogToFilePermissionChecker())
        )
    }

    override fun getSystemGroups(): List<SystemGroupSessionInfo> {
        return synchronized(this) {
            customerPermissionsAdapter.systemGroups
        }
    }

    override fun getStandaloneUnits(): MutableList<SystemUnit> {
        return synchronized(this) {
            customerPermissionsAdapter.standaloneSystemUnits
        }
    }

    /**
     * Returns true as soon as one checker passes; an empty list gives false.
     */
    override fun hasAnyPermission(permissionCheckerList: ArrayList<PermissionsChecker>): Boolean {
        synchronized(this) {
            val permissionManager = customerPermissionsAdapter.selectedPermissionsManager
            return permissionCheckerList.any {
                it.hasSufficientPermissions(permissionManager)
            }
        }
    }

    /**
     * True only when the selected session's distanceUnit equals 1; any other value gives false.
     */
    override fun customerUsesMetricSystem(): Boolean {
        synchronized (this) {
            return customerPermissionsAdapter.selectedCustomerSessionInfo.distanceUnit == 1
        }
    }

    /**
     * A null item, or one whose permissions are not loaded, is dropped: nothing is stored and the
     * logger is not notified.
     */
    override fun persistCustomerPermissions(item: CustomerPermissionItem?) {
        if (item == null) {
            return
        }

        if (!item.permissionsLoaded()) {
            BaseLogger.i("Ignoring customer permission item for customer id: " + item.customerId)
            return
        }

        synchronized(this) {
            customerPermissionsAdapter.persist(item)
        }
        AlarmLogger.onPermissionsUpdate(
                Utils.isLoggingToInternalStorageEnabled(),
                hasSufficientPermissions(LogToFilePermissionChecker())
        )
    }

    /**
     * Ids below 1 are logged and ignored. clear() bypasses this check by passing 0 to the adapter
     * directly.
     */
    override fun selectCustomer(customerId: Int) {
        if (customerId < 1) {
            AlarmLogger.r("Invalid customer id: $customerId")
            return
        }
        synchronized(this) {
            customerPermissionsAdapter.selectCustomer(customerId)
        }
    }

    override fun getCustomerIdByToken(customerToken: String): Int {
        return synchronized(this) {
            customerPermissionsAdapter.getCustomerIdFromToken(customerToken)
        }
    }

    /**
     * The session is looked up first in every case. When enterprise groups are not supported the
     * answer is always true, whatever that session holds.
     */
    override fun hasCachedPermissionsForCustomer(customerId: Int): Boolean {
        synchronized(this) {
            val customerSession = customerPermissionsAdapter.getCustomerSessionInfoForCustomerId(customerId)
            return if (supportsEnterpriseGroups()) {
                customerSession.permissionsLoaded()
            } else {
                true
            }
        }
    }

    /**
     * The check and the selection happen under one lock, so no other thread can change the cached
     * session between them. The nested call re-enters the lock.
     */
    override fun selectCustomerIfSessionExists(customerId: Int): Boolean {
        synchronized(this) {
            if(hasCachedPermissionsForCustomer(customerId)) {
                customerPermissionsAdapter.selectCustomer(customerId)
                return true
            }
        }
        return false
    }

    /**
     * Returns (has access, selection changed, ids offered instead). With customer 5 selected:
     * asking for 5 gives (true, false, empty); asking for 8 with access gives (true, true, empty);
     * without access it gives (false, false, every id in the session), and the selection is left
     * as it was.
     */
    override fun changeCustomerIdIfAvailable(customerId: Int): Triple<Boolean, Boolean, Set<Int>> {
        synchronized(this) {
            val customerHasAccess = customerPermissionsAdapter.hasAccessToCustomer(customerId)

            var customerHasChanged = false
            var customerIds = emptySet<Int>()
            if (customerHasAccess) {
                // Check if we are really switching to a new customer.
                customerHasChanged = customerPermissionsAdapter.selectedCustomerSessionInfo.customerId != customerId
                // Select the customer.
                customerPermissionsAdapter.selectCustomer(customerId)
            } else {
                customerIds = customerPermissionsAdapter.allCustomerIdsForCurrentSession
            }

            return Triple(customerHasAccess, customerHasChanged, customerIds)
        }
    }

    /**
     * Clears permissions and then selects 0, both under one lock, so no caller sees cleared
     * permissions with the old selection still active.
     */
    override fun clear() {
        synchronized(this) {
            customerPermissionsAdapter.clearPermissions()
            customerPermissionsAdapter.selectCustomer(0)
        }
    }

    /**
     * Sorted in the same order as getAvailableSystems, so index i here names the same system as
     * index i there.
     */
    override fun getAvailableSystemsUnitDescriptions(): List<String> {
        synchronized(this) {
            val customerSessions = customerPermissionsAdapter.customerSessions

            Arrays.sort(customerSessions)

            val systemUnitDescriptions = ArrayList<String>(customerSessions.size)

            for (customerSession in customerSessions) {
                systemUnitDescriptions.add(customerSession.unitDescription)
            }

            return systemUnitDescriptions
        }
    }

    override fun canShowSystemGroups(): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.canShowSystemGroups()
        }
    }

    override fun supportsEnterpriseGroups(): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.supportsEnterpriseGroups()
        }
    }

    override fun supportsMLEG(): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.supportsMLEG()
        }
    }

    override fun getSelectedSystemGroupMenuItems(): MutableList<SystemGroupMenuItem> {
        synchronized(this) {
            return customerPermissionsAdapter.selectedSystemGroupMenuItems
        }
    }

    override fun getGroupIdForUnit(customerId: Int): Int {
        synchronized(this) {
            return customerPermissionsAdapter.getGroupIdForUnit(customerId)
        }
    }

    override fun getGroupName(groupId: Int): String {
        synchronized(this) {
            return customerPermissionsAdapter.getGroupName(groupId)
        }
    }

    override fun cacheMenuItemsAndSelectSystemGroup(groupId: Int, systemGroupMenuItems: List<SystemGroupMenuItem>) {
        synchronized(this) {
            customerPermissionsAdapter.cacheMenuItemsAndSelectSystemGroup(groupId, systemGroupMenuItems)
        }
    }

    override fun getSelectedSystemGroup(): SystemGroupSessionInfo? {
        synchronized(this) {
            return customerPermissionsAdapter.selectedSystemGroup
        }
    }

    /**
     * Gives -1 when no system group is selected, and the group's id otherwise.
     */
    override fun getSelectedSystemGroupId(): Int {
        synchronized(this) {
            val selectedSystemGroup = customerPermissionsAdapter.selectedSystemGroup
            if (selectedSystemGroup != null) {
                return selectedSystemGroup.id
            }

            return -1
        }
    }

    override fun setSelectedSystemGroup(systemGroup: SystemGroupSessionInfo?) {
        synchronized(this) {
            customerPermissionsAdapter.selectedSystemGroup = systemGroup
        }
    }

    override fun isSystemGroupSelected(): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.isSystemGroupSelected()
        }
    }

    /**
     * Not locked as a whole; the count comes from one locked snapshot of the descriptions.
     */
    override fun multipleSystemsAvailable(): Boolean {
        return getAvailableSystemsUnitDescriptions().size > 1
    }

    override fun isCommercialUnit(customerId: Int): Boolean {
        synchronized(this) {
            return customerPermissionsAdapter.isCommercialUnit(customerId)
        }
    }

    override fun getMicroApiAvailableEndpoints(): MicroApiAvailableEndpointObject {
        synchronized(this) {
            return customerPermissionsAdapter.getMicroApiAvailableEndpoints()
        }
    }

    override fun getMicroApiAvailability(): MicroApiAvailability {
        synchronized(this) {
            return customerPermissionsAdapter.getMicroApiAvailability()
        }
    }
}
