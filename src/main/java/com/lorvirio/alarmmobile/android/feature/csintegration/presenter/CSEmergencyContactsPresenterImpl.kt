/*
 * State shared by the methods is the last good reply, the reorder flag, the order kept while
 * reordering, the section of a contact being added and whether the menu exists. onUpdate stores a
 * successful list, ends any reorder and rebuilds the rows with createPresentables. During a
 * reorder, contactsInSections reads the screen list and gives each contact the section of the
 * heading above it; the drag check, save and back navigation all rely on it. The menu only reacts
 * after onInitOptionsMenu.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CSEmergencyContactsClient
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CSEmergencyContactsClientImpl
import com.lorvirio.alarmmobile.android.feature.csintegration.permissions.UseAutomatedProviderWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSAddContactPresentable
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSContactPresentable
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSEmergencyContactsView
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSHeaderPresentable
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetCSContactListResponse
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactResolver
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.concurrent.Executor

/**
 * Loads the contact list when the screen opens and shows it in two sections (emergency contacts,
 * then enhanced call verification contacts when the system has them), each with its add row for a
 * user who may change them. Sort starts the reorder; a drag that leaves a section outside its
 * limits is undone; save sends the new order and leaving with an unsaved order asks first.
 */
class CSEmergencyContactsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val executor: Executor
) : AlarmPresenterImpl<CSEmergencyContactsView, CSEmergencyContactsClient>(application, msaManager, requestProcessor),
    CSEmergencyContactsPresenter {

    /**
     * resolveContacts finishes on the executor, so its result is posted back to the main thread
     * through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Last successful contact list; null until the first good reply, and most actions return early
     * while it is null.
     */
    private var response: GetCSContactListResponse? = null
    private var isDraggableState = false
    /**
     * Until the menu exists updateMenu does nothing, so earlier calls to it are skipped.
     */
    private var isMenuInitialized = false
    /** The order on screen while reordering, kept across the view being rebuilt. */
    private var adapterList: List<UpdatablePresentable>? = null
    /** The section the contact being added goes to. */
    private var addAsEcv = false

    /**
     * The presenter is passed as the client listener, so the client's replies come back to it.
     */
    override fun createClient(): CSEmergencyContactsClient =
        CSEmergencyContactsClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        // A local copy lets the nullable var be smart cast.
        val adapterList = adapterList
        // When the view is rebuilt during a reorder, the unsaved order is shown again; reloading
        // the list would lose the user's moves.
        if (isDraggableState && adapterList != null) {
            view?.showContactsView(adapterList)
            return
        }
        view?.showWaitingResponseViews()
        client?.sendGetCSContactListRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        // Other replies, such as the one to the order save, go no further than super.onUpdate.
        if (response !is GetCSContactListResponse) {
            return
        }
        // A failed reply keeps the previous list and any reorder in progress.
        if (!response.isSuccess) {
            view?.handleResponseError()
            return
        }
        this.response = response
        // A successful list ends any reorder and drops the kept order.
        isDraggableState = false
        adapterList = null
        view?.showResponseReceivedViews()
        view?.showContactsView(createPresentables(response.contacts))
        // Called after response is set, since the menu's state depends on it.
        updateMenu()
    }

    /**
     * Permission is checked again on every call and not cached.
     */
    private fun canChangeContacts(): Boolean = hasSufficientPermissions(UseAutomatedProviderWritePermissionChecker())

    private fun createPresentables(contacts: List<CSContact>): List<UpdatablePresentable> {
        // Add rows appear only outside a reorder and with write permission, so a list being
        // dragged has none.
        val canAdd = !isDraggableState && canChangeContacts()
        val list = ArrayList<UpdatablePresentable>()
        // Example: A and C are emergency contacts, B is an ECV contact, ECV is enabled and adding
        // is allowed: heading, A, C, add row, ECV heading, B, ECV add row. With ECV disabled, B
        // and its heading are left out.
        val emergencyContacts = contacts.filter { !it.isForEnhancedCallVerification }
        list.add(CSHeaderPresentable(R.string.emergency_contacts, false, true, isDraggableState, emergencyContacts.isEmpty()))
        emergencyContacts.forEach { list.add(CSContactPresentable(it, isDraggableState)) }
        if (canAdd) {
            list.add(CSAddContactPresentable(false))
        }
        if (response?.isEnhancedCallVerificationEnabled == true) {
            val ecvContacts = contacts.filter { it.isForEnhancedCallVerification }
            list.add(CSHeaderPresentable(R.string.cs_ecv_contacts, true, true, isDraggableState, ecvContacts.isEmpty()))
            ecvContacts.forEach { list.add(CSContactPresentable(it, isDraggableState)) }
            if (canAdd) {
                list.add(CSAddContactPresentable(true))
            }
        }
        return list
    }

    /** The contacts of [list] in order, each marked by the section it stands in. */
    private fun contactsInSections(list: List<UpdatablePresentable>): List<CSContact> {
        // Rows before any heading count as emergency; each heading sets the section for the rows
        // below it. Add rows are skipped.
        var inEcvSection = false
        val contacts = ArrayList<CSContact>()
        list.forEach {
            when (it) {
                is CSHeaderPresentable -> inEcvSection = it.isForEnhancedCallVerification
                is CSContactPresentable -> with(it.contact) {
                    // A contact already in the right section is kept as it is; otherwise a copy is
                    // made with the flag set to the section it now stands in. Example: B dragged
                    // above the ECV heading is copied with the flag false.
                    contacts.add(
                        if (isForEnhancedCallVerification == inEcvSection) this
                        else CSContact(firstName, lastName, phoneNumbers, contactEmails, contactId, passcode, passcodeHasBeenSet, inEcvSection)
                    )
                }
            }
        }
        return contacts
    }

    private fun updateMenu() {
        if (!isMenuInitialized) {
            return
        }
        when {
            // Buttons stay hidden until a list is loaded and when the user lacks write permission.
            response == null || !canChangeContacts() -> view?.hideMenuButtons()
            isDraggableState -> view?.showDraggableStateViews()
            else -> view?.hideDraggableStateViews()
        }
    }

    override fun onInitOptionsMenu() {
        isMenuInitialized = true
        updateMenu()
    }

    override fun onPrepareOptionsMenu() {
        updateMenu()
    }

    override fun onCsItemPresentableClick(itemPresentable: UpdatablePresentable) {
        // Clicks are ignored until a list has loaded.
        val response = response ?: return
        when (itemPresentable) {
            is CSContactPresentable -> if (!isDraggableState) {
                view?.startCSIntegrationViewContactFragment(itemPresentable.contact)
            }
            is CSAddContactPresentable -> {
                val isEcv = itemPresentable.isForEnhancedCallVerification
                // The count comes from the loaded list, not from the rows on screen.
                val count = response.contacts.count { it.isForEnhancedCallVerification == isEcv }
                val max = if (isEcv) response.maxNumberOfEnhancedCallVerificationContacts else response.maxAllowedNumOfEmergencyContacts
                when {
                    // max in 1..count means a limit of at least 1 that is already reached; a max
                    // of 0 or below sets no limit. Example: max 5 with 5 contacts shows the toast,
                    // while max 0 with 9 contacts opens the dialog.
                    max in 1..count && isEcv -> view?.showEcvContactsMaxLimitToast(max)
                    max in 1..count -> view?.showContactsMaxLimitToast(max)
                    else -> view?.showAddContactDialog(isEcv)
                }
            }
        }
    }

    override fun onAddContactDialogFinished(requestCode: Int, resultCode: Int, isEmergencyContactVersoon: Boolean) {
        when (resultCode) {
            BaseAlarmDialogFragment.RESULT_POSITIVE -> {
                // The section is kept for onContactFound, which runs after the permission request
                // and the contact pick.
                addAsEcv = isEmergencyContactVersoon
                view?.requestPermission()
            }
            // Negative opens an empty editor for a typed contact; any other result code does
            // nothing.
            BaseAlarmDialogFragment.RESULT_NEGATIVE -> view?.startCSIntegrationEditContactFragment(null, isEmergencyContactVersoon)
        }
    }

    override fun resolveContacts(contactUri: String) {
        // Without a view nothing is resolved; the resolver is built on the calling thread and runs
        // on the executor.
        val context = view?.viewContext ?: return
        val resolver = ContactResolver(context.contentResolver, context.resources, contactUri)
        executor.execute {
            resolver.resolveContacts(object : ContactResolver.ContactResolverListener {
                override fun onComplete(fetchedContact: CSContact) {
                    // The view is read again on the main thread; if it is gone by then, the result
                    // is dropped.
                    mainHandler.post { view?.onContactResolved(fetchedContact) }
                }
            })
        }
    }

    override fun onContactFound(contact: CSContact) {
        // The copy keeps only names, phone numbers and emails plus the chosen section; its other
        // fields take the constructor's defaults.
        view?.startCSIntegrationEditContactFragment(
            CSContact(contact.firstName, contact.lastName, contact.phoneNumbers, contact.contactEmails, isForEnhancedCallVerification = addAsEcv),
            addAsEcv
        )
    }

    override fun onSortMenuItemClick() {
        val response = response ?: return
        isDraggableState = true
        // Built with the reorder flag on, so rows can be dragged and there are no add rows; kept
        // so it survives the view being rebuilt.
        val list = createPresentables(response.contacts)
        adapterList = list
        view?.showContactsView(list)
        view?.showDraggableStateViews()
    }

    override fun onSaveMenuItemClick(presentableList: MutableList<UpdatablePresentable>) {
        // Example: heading, A, C, ECV heading, B sends [A, C, B] as the calling order and [B] as
        // the ECV list.
        val contacts = contactsInSections(presentableList)
        view?.showWaitingResponseViews()
        client?.sendSetCSContactsOrderRequest(
            mAlarmApplication.selectedCustomerId,
            contacts.map { it.contactId },
            contacts.filter { it.isForEnhancedCallVerification }.map { it.contactId }
        )
    }

    override fun onSaveAdapterList(presentableList: MutableList<UpdatablePresentable>) {
        // Kept only during a reorder; onRefreshAdapterList stores the list at any time.
        if (isDraggableState) {
            adapterList = presentableList
        }
    }

    override fun onRefreshAdapterList(presentableList: MutableList<UpdatablePresentable>) {
        adapterList = presentableList
    }

    override fun checkForSwappingContactsAction(presentableList: MutableList<UpdatablePresentable>, fromPosition: Int, toPosition: Int) {
        val response = response ?: return
        // toPosition indexes the list after the move, so this is the dragged row.
        val moved = presentableList.getOrNull(toPosition)
        // Only contacts are dragged, and none goes above the first heading.
        if (moved !is CSContactPresentable) {
            return
        }
        // Index 0 is the first heading; the move is undone by moving the row back.
        if (toPosition == 0) {
            view?.moveContactInAdapter(toPosition, fromPosition)
            return
        }
        // Counts use the sections after the move.
        val contacts = contactsInSections(presentableList)
        val ecvCount = contacts.count { it.isForEnhancedCallVerification }
        val emergencyCount = contacts.size - ecvCount
        val ecvMin = response.minNumberOfEnhancedCallVerificationContacts
        val ecvMax = response.maxNumberOfEnhancedCallVerificationContacts
        val min = response.minAllowedNumOfEmergencyContacts
        val max = response.maxAllowedNumOfEmergencyContacts
        val movedToEcv = contacts.first { it.contactId == moved.contact.contactId }.isForEnhancedCallVerification
        // A move inside its own section is always allowed.
        if (movedToEcv == moved.contact.isForEnhancedCallVerification) {
            return
        }
        when {
            // Example: with at least 2 emergency contacts required and 2 present, moving one to
            // ECV leaves 1 and is undone. A max of 0 sets no limit.
            movedToEcv && emergencyCount < min -> view?.showContactsMinLimitToast(min)
            movedToEcv && ecvMax > 0 && ecvCount > ecvMax -> view?.showEcvContactsMaxLimitToast(ecvMax)
            !movedToEcv && ecvCount < ecvMin -> view?.showEcvContactsMinLimitToast(ecvMin)
            !movedToEcv && max > 0 && emergencyCount > max -> view?.showContactsMaxLimitToast(max)
            else -> return
        }
        // Undoes the move by moving the row from toPosition back to fromPosition.
        view?.moveContactInAdapter(toPosition, fromPosition)
    }

    override fun onBackArrowOrButtonClick(presentableList: MutableList<UpdatablePresentable>): Boolean {
        val response = response
        if (!isDraggableState || response == null) {
            // False leaves back navigation to the caller when there is no reorder or no list.
            return false
        }
        // Pairs of id and section in order, so a reorder inside a section or a change of section
        // both count as unsaved.
        val newOrder = contactsInSections(presentableList).map { it.contactId to it.isForEnhancedCallVerification }
        if (newOrder != response.contacts.map { it.contactId to it.isForEnhancedCallVerification }) {
            // The reorder stays on until the dialog is answered.
            view?.showWarningDialog()
        } else {
            // Nothing changed, so the reorder ends without asking.
            isDraggableState = false
            adapterList = null
            view?.showContactsView(createPresentables(response.contacts))
            view?.hideDraggableStateViews()
        }
        return true
    }

    override fun onWarningDialogFinished(requestCode: Int, resultCode: Int) {
        if (resultCode == BaseAlarmDialogFragment.RESULT_POSITIVE) {
            // Confirming drops the reorder and its kept order; dismissing keeps both.
            isDraggableState = false
            adapterList = null
            view?.onWarningDialogConfirmClick()
        } else {
            view?.onWarningDialogDismiss()
        }
    }
}
