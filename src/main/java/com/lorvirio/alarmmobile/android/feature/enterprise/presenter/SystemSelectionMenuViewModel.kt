package com.lorvirio.alarmmobile.android.feature.enterprise.presenter

import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSessionInfo
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemUnit

/**
 * What the group system menu shows: the groups and the units outside any group, the selected
 * group or unit (highlighted), the search text and whether the search bar and the "other
 * locations" section show.
 */
data class SystemSelectionMenuViewModel(
    val systemGroups: List<SystemGroupSessionInfo> = emptyList(),
    val systemUnits: List<SystemUnit> = emptyList(),
    val selectedSystemGroup: SystemGroupSessionInfo? = null,
    val selectedSystemUnit: SystemUnit? = null,
    val searchText: String = "",
    val showSearchBar: Boolean = false,
    val showOtherLocations: Boolean = false
)
