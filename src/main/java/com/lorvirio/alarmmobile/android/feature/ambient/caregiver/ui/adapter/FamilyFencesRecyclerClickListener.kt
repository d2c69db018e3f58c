package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

/**
 * Clicks on the Family Fences list: a fence row reports its fence and centre, the message row asks
 * to add a new place.
 */
interface FamilyFencesRecyclerClickListener {

    fun onFenceSelected(fenceId: Long, latitude: Double, longitude: Double)

    fun onAddNewFenceClicked()
}
