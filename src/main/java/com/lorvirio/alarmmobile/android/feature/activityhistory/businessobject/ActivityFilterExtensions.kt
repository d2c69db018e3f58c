/*
 * Reports whether any category in the list has a checked chip.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

fun List<ActivityFilterCategoryPresentable>.areFiltersSelected() =
    this.any { (it.eventsFilterList + it.devicesList + it.usersList).any { chip -> chip.isChecked } }
