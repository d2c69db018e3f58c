/*
 * Turns geofence response items into UI models for the family fences list, one model per item, in
 * the same order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.extensions

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.FamilyFencesRecyclerClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.FamilyFencesFenceUiModel
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

internal fun List<GeoFenceItem>.toFamilyFencesUiModelList(
    listener: FamilyFencesRecyclerClickListener
): List<FamilyFencesFenceUiModel> {
    // Every model gets the same listener instance, and the item's isHome flag becomes isHomeFence;
    // an empty input list yields an empty result.
    return map { geoFenceItem ->
        FamilyFencesFenceUiModel(
            fenceId = geoFenceItem.fenceId,
            fenceName = geoFenceItem.fenceName,
            fenceType = geoFenceItem.fenceType,
            centerLatitude = geoFenceItem.centerLatitude,
            centerLongitude = geoFenceItem.centerLongitude,
            customerId = geoFenceItem.customerId,
            clickListener = listener,
            isHomeFence = geoFenceItem.isHome
        )
    }
}
