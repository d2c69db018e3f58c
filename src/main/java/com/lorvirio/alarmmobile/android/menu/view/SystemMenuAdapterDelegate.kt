package com.lorvirio.alarmmobile.android.menu.view

/**
 * What the system menu lists and what a tap on one of its rows does: the systems of the login for
 * the plain list, the groups and units of an enterprise login for the group menu.
 */
interface SystemMenuAdapterDelegate {
    fun getSystemMenuItemCount(): Int

    fun getSystemMenuItemText(position: Int): String

    fun isSystemMenuItemSelected(position: Int): Boolean

    fun onSystemMenuItemClicked(position: Int)

    fun onSearch(systemMenuView: SystemMenuView, searchText: String?)

    fun onGroupSummaryClicked(systemMenuView: SystemMenuView, groupId: Int)

    fun onOtherUnitClicked(systemMenuView: SystemMenuView, unitId: Int)

    fun onUnitClicked(systemMenuView: SystemMenuView, unitId: Int, groupId: Int)
}
