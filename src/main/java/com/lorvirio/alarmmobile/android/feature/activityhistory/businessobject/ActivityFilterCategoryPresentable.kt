/*
 * Models one filter category: title, icon, event, device and user chip lists, and whether it is
 * expanded. Every property has a default.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

data class ActivityFilterCategoryPresentable(
    val filterCategoryTitle: String = "",
    val icon: ActivityFiltersIconsEnum = ActivityFiltersIconsEnum.OTHER,
    val eventsFilterList: List<FilterChip> = ArrayList(),
    val devicesList: List<FilterChip> = ArrayList(),
    val usersList: List<FilterChip> = ArrayList(),
    var isExpanded: Boolean = false
)
