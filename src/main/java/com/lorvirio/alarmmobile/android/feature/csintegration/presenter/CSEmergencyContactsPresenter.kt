package com.lorvirio.alarmmobile.android.feature.csintegration.presenter

import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CSEmergencyContactsClient
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSEmergencyContactsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable

/**
 * Drives the central station's emergency contacts: the list in calling order, adding a contact
 * (from the phone's contacts or typed in), opening one, and reordering them by dragging.
 */
interface CSEmergencyContactsPresenter : AlarmPresenter<CSEmergencyContactsView, CSEmergencyContactsClient> {

    fun onCsItemPresentableClick(itemPresentable: UpdatablePresentable)

    /** Reads the contact the picker returned, off the main thread. */
    fun resolveContacts(contactUri: String)

    fun onContactFound(contact: CSContact)

    fun onInitOptionsMenu()

    fun onPrepareOptionsMenu()

    fun onSortMenuItemClick()

    fun onSaveMenuItemClick(presentableList: MutableList<UpdatablePresentable>)

    fun onSaveAdapterList(presentableList: MutableList<UpdatablePresentable>)

    fun onRefreshAdapterList(presentableList: MutableList<UpdatablePresentable>)

    /**
     * A row was dragged from [fromPosition] to [toPosition] ([presentableList] is the list after the
     * move): a move that leaves a section outside its limits is undone.
     */
    fun checkForSwappingContactsAction(presentableList: MutableList<UpdatablePresentable>, fromPosition: Int, toPosition: Int)

    fun onAddContactDialogFinished(requestCode: Int, resultCode: Int, isEmergencyContactVersoon: Boolean)

    fun onWarningDialogFinished(requestCode: Int, resultCode: Int)

    /** True when the presenter handled the back navigation (the reorder is left first). */
    fun onBackArrowOrButtonClick(presentableList: MutableList<UpdatablePresentable>): Boolean
}
