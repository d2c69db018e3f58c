package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.FamilyFencesRecyclerClickListener

/**
 * UI model of a single family fence.
 */

data class FamilyFencesFenceUiModel (
    val fenceId: Long,
    val fenceName: String,
    val fenceType: Int,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val customerId: Int,
    var isSelected: Boolean = false,
    var isError: Boolean = false,
    val clickListener: FamilyFencesRecyclerClickListener,
    val isHomeFence : Boolean = false
)
