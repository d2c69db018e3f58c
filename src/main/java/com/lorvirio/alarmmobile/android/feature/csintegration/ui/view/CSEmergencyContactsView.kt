package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CSEmergencyContactsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable

interface CSEmergencyContactsView : AlarmView<CSEmergencyContactsPresenter> {

    /** A contact picked from the phone's address book has been read. */
    fun onContactResolved(contact: CSContact)

    /** Asks for the permission to read the phone's contacts; the picker opens once it is granted. */
    fun requestPermission()

    fun startCSIntegrationViewContactFragment(contact: CSContact)

    /** [contact] null adds a new contact. */
    fun startCSIntegrationEditContactFragment(contact: CSContact?, isEmergencyContactsVersoon: Boolean)

    fun handleResponseError()

    fun hideMenuButtons()

    fun showWaitingResponseViews()

    fun showResponseReceivedViews()

    /** Leaving would drop the new order: ask first. */
    fun showWarningDialog()

    fun showContactsView(presentableList: List<UpdatablePresentable>)

    fun showDraggableStateViews()

    fun hideDraggableStateViews()

    fun showAddContactDialog(isEmergencyContactVersoon: Boolean)

    fun showContactsMaxLimitToast(max: Int)

    fun showEcvContactsMaxLimitToast(max: Int)

    fun showContactsMinLimitToast(min: Int)

    fun showEcvContactsMinLimitToast(min: Int)

    fun moveContactInAdapter(fromPosition: Int, toPosition: Int)

    fun onWarningDialogConfirmClick()

    fun onWarningDialogDismiss()
}
