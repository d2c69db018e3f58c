package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem

/**
 * One page of the caregiver's dashboard card: the care recipient (or unassigned device) it shows.
 */
data class AmbientCardPresentable(val ambientCardItem: AmbientCardItem)
