package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

/**
 * The place screen's state while a care receiver is added: the place chosen, a place just added
 * (by name) and chosen, and the places refused for the system's country.
 */
data class FamilyMemberAddLoginFencePresenterState(
    var currentSelectedFenceId: Long? = null,
    var newFenceAddedName: String? = null,
    var newFenceSelected: Long? = null,
    val invalidFencesListId: MutableList<Long> = mutableListOf()
)
