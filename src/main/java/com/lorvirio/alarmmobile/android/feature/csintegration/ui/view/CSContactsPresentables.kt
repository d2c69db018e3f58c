package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable

/**
 * The heading of a section of the contact list (emergency contacts, enhanced call verification
 * contacts). While the list is reordered, an empty section says so.
 */
class CSHeaderPresentable(
    @StringRes val titleRes: Int,
    val isForEnhancedCallVerification: Boolean,
    val isNoContactsTextEnabled: Boolean,
    val isDraggableState: Boolean,
    val isNoContactsTextVisible: Boolean
) : UpdatablePresentable {
    override fun getPresentableType(): Int = TYPE_HEADER

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONTACT = 1
        const val TYPE_ADD_CONTACT = 2
    }
}

/** One contact of the list; while reordering it shows its drag handle. */
class CSContactPresentable(val contact: CSContact, val isDraggableState: Boolean) : UpdatablePresentable {
    override fun getPresentableType(): Int = CSHeaderPresentable.TYPE_CONTACT
}

/** The row that adds a contact to its section. */
class CSAddContactPresentable(val isForEnhancedCallVerification: Boolean) : UpdatablePresentable {
    override fun getPresentableType(): Int = CSHeaderPresentable.TYPE_ADD_CONTACT
}
