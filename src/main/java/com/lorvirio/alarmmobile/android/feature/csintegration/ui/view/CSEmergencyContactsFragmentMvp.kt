/*
 * Shows the emergency contacts in a reorderable list and forwards each user action to a presenter,
 * which answers through the view methods overridden here. The presenter receives a fresh copy of
 * the adapter's current items on save, on stop, on each back-style event and after each drag move,
 * so it works from the on-screen order without sharing the adapter's list. Adding a contact can
 * run a READ_CONTACTS permission request and, once granted, the system contact picker, whose
 * chosen URI goes to the presenter to resolve. The sort and save menu items take turns being
 * visible depending on drag mode, and both are hidden while a server response is awaited.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CSEmergencyContactsClient
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CSEmergencyContactsPresenter
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CSEmergencyContactsPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.CSIntegrationEditContactFragment
import com.lorvirio.alarmmobile.android.fragment.CSIntegrationViewContactFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.view.AlarmItemTouchHelperCallback
import com.lorvirio.alarmmobile.android.view.OnItemMovedListener
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

import java.util.concurrent.Executors

class CSEmergencyContactsFragmentMvp :
    AlarmMvpFragment<CSEmergencyContactsClient, CSEmergencyContactsView, CSEmergencyContactsPresenter>(),
    CSEmergencyContactsView, OnItemMovedListener {

    companion object Factory {
        fun newInstance(): CSEmergencyContactsFragmentMvp {
            return CSEmergencyContactsFragmentMvp()
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    private lateinit var sortMenuItem: MenuItem
    private lateinit var saveMenuItem: MenuItem

    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Built during construction, but the lambdas read presenter and itemTouchHelper only when
     * invoked, so starting a drag works only after onCreateView has assigned itemTouchHelper.
     */
    private val contactsAdapter = CSContactDraggableAdapter(
        this,
        { presenter.onCsItemPresentableClick(it) },
        { itemTouchHelper.startDrag(it) },
    )

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created; a cancelled pick has no data, so the presenter gets nothing.
     */
    private val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it?.data?.dataString?.let { contactUri ->
            presenter.resolveContacts(contactUri)
        }
    }

    /**
     * A denied permission does nothing, so the picker opens only after a grant.
     */
    private val permissionDelegate: AndroidPermissionDelegate = AndroidPermissionDelegate(this) { isGranted ->
        if (isGranted) {
            // Permission Granted, pick contact
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).also { intent ->
                contactPicker.launch(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.cs_integration_contacts_main, container, false).apply {
            recyclerView = findViewById(R.id.cs_contacts_list_recycler_view)
            progressBar = findViewById(R.id.progress_bar)
        }

        // Throws if the fragment is not attached to a context.
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        recyclerView.adapter = contactsAdapter

        // The callback wraps the adapter, so drag gestures on the attached list reach the
        // adapter's move handling and, through OnItemMovedListener, onItemPositionChanged.
        itemTouchHelper = ItemTouchHelper(AlarmItemTouchHelperCallback(contactsAdapter)).apply {
            attachToRecyclerView(recyclerView)
        }

        return view
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        presenter.onPrepareOptionsMenu()
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)

        // Both items start hidden and the presenter sets their real state in onInitOptionsMenu
        // afterwards; the safe call means an item without an action view gets no click listener.
        sortMenuItem = addStringMenuItem(menu, 1, R.string.sort).apply {
            isVisible = false
            actionView?.setOnClickListener { presenter.onSortMenuItemClick() }
        }
        saveMenuItem = addStringMenuItem(menu, 2, R.string.save).apply {
            // toMutableList hands the presenter a new list, so changes it makes do not alter the
            // adapter's items.
            actionView?.setOnClickListener { presenter.onSaveMenuItemClick(contactsAdapter.items.toMutableList()) }
            isVisible = false
        }

        presenter.onInitOptionsMenu()
    }

    override fun onStop() {
        super.onStop()
        // Passes the current order to the presenter every time the screen stops, whether or not it
        // was saved.
        presenter.onSaveAdapterList(contactsAdapter.items.toMutableList())
    }

    /**
     * Save and sort are always set to opposite visibility here: save during drag mode, sort
     * otherwise.
     */
    fun updateMenuItems(draggedState: Boolean) {
        saveMenuItem.isVisible = draggedState
        sortMenuItem.isVisible = !draggedState
    }

    override fun onContactResolved(contact: CSContact) {
        presenter.onContactFound(contact)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent) {
        // Only the add contact dialog carries extra args
        if (intent.hasExtra("extra_args")) {
            // A missing bundle or missing flag yields false through the == true comparison;
            // request codes 1 and 2 from the dialog builders below come back unchanged.
            presenter.onAddContactDialogFinished(
                requestCode,
                resultCode,
                intent.getBundleExtra("extra_args")?.getBoolean("EXTRA_SAVE_AS_ECV") == true
            )
        } else {
            presenter.onWarningDialogFinished(requestCode, resultCode)
        }
    }

    override fun requestPermission() {
        permissionDelegate.requestPermission(android.Manifest.permission.READ_CONTACTS)
    }

    override fun startCSIntegrationViewContactFragment(contact: CSContact) {
        startNewFragment(CSIntegrationViewContactFragment.newInstance(contact), true)
    }

    override fun startCSIntegrationEditContactFragment(contact: CSContact?, isEmergencyContactsVersoon: Boolean) {
        startNewFragment(CSIntegrationEditContactFragment.newInstance(contact, isEmergencyContactsVersoon), true)
    }

    /**
     * Shows a generic error toast and then closes this screen.
     */
    override fun handleResponseError() {
        showToastFromBackground(R.string.cs_generic_error_messsage)
        finishFragment()
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    fun showRecyclerView() {
        recyclerView.visibility = View.VISIBLE
    }

    fun hideRecyclerView() {
        recyclerView.visibility = View.GONE
    }

    fun showMenuButtons() {
        showButtonsFromMenu()
    }

    override fun hideMenuButtons() {
        hideButtonsFromMenu()
    }

    /**
     * Hides the list and menu while loading; showResponseReceivedViews reverses all three steps.
     */
    override fun showWaitingResponseViews() {
        showProgressBar()
        hideRecyclerView()
        hideMenuButtons()
    }

    override fun showResponseReceivedViews() {
        hideProgressBar()
        showRecyclerView()
        showMenuButtons()
    }

    /**
     * All three back-style events share this presenter call with a copy of the current items, and
     * its Boolean result is returned as is.
     */
    override fun handleBackArrow(): Boolean {
        return presenter.onBackArrowOrButtonClick(contactsAdapter.items.toMutableList())
    }

    override fun handleBackButton(): Boolean {
        return presenter.onBackArrowOrButtonClick(contactsAdapter.items.toMutableList())
    }

    override fun handleNavigationReselected(): Boolean {
        return presenter.onBackArrowOrButtonClick(contactsAdapter.items.toMutableList())
    }

    override fun showWarningDialog() {
        showFragmentDialog(createWarningDialog())
    }

    override fun showContactsView(presentableList: List<UpdatablePresentable>) {
        // The adapter gets its own mutable copy, so later drags do not change the presenter's
        // list.
        contactsAdapter.items = presentableList.toMutableList()
    }

    override fun showDraggableStateViews() {
        contactsAdapter.showDraggableStateViews()
        updateMenuItems(true)
    }

    /**
     * Unlike updateMenuItems(false), sort stays hidden while the fragment is still waiting for the
     * server.
     */
    override fun hideDraggableStateViews() {
        contactsAdapter.clearDraggableStateViews()
        saveMenuItem.isVisible = false
        sortMenuItem.isVisible = !isFragmentWaitingResponseFromServer
    }

    override fun showAddContactDialog(isEmergencyContactVersoon: Boolean) {
        showFragmentDialog(createAddContactDialog(isEmergencyContactVersoon))
    }

    /**
     * The message string is filled with max, so a max of 5 puts 5 into its placeholder.
     */
    override fun showContactsMaxLimitToast(max: Int) {
        val contactLimitWarning = resources.getString(R.string.cs_max_number_of_contacts_reached)
        showToastFromBackground(String.format(contactLimitWarning, max))
    }

    override fun showEcvContactsMaxLimitToast(max: Int) {
        val ecvContactLimitWarning = resources.getString(R.string.cs_ecv_max_number_of_contacts_reached)
        showToastFromBackground(String.format(ecvContactLimitWarning, max))
    }

    override fun showContactsMinLimitToast(min: Int) {
        // min both picks the plural form and fills the placeholder, so min 1 selects the singular
        // text in English.
        val contactsMinLimitWarning = resources.getQuantityString(R.plurals.cs_min_number_of_contacts_reached, min, min)
        showToastFromBackground(contactsMinLimitWarning)
    }

    override fun showEcvContactsMinLimitToast(min: Int) {
        val ecvContactsMinLimitWarning =
            resources.getQuantityString(R.plurals.cs_ecv_min_number_of_contacts_reached, min, min)
        showToastFromBackground(ecvContactsMinLimitWarning)
    }

    /**
     * The presenter checks the swap against one copy of the list before it gets another copy for
     * refreshing, so the check sees the order the move produced.
     */
    override fun onItemPositionChanged(fromPosition: Int, toPosition: Int) {
        presenter.checkForSwappingContactsAction(contactsAdapter.items.toMutableList(), fromPosition, toPosition)
        presenter.onRefreshAdapterList(contactsAdapter.items.toMutableList())
    }

    /**
     * Called by the presenter to carry out a move in the adapter.
     */
    override fun moveContactInAdapter(fromPosition: Int, toPosition: Int) {
        contactsAdapter.onItemMove(fromPosition, toPosition)
    }

    override fun onWarningDialogConfirmClick() {
        finishFragment()
    }

    /**
     * Dismissing the warning keeps the screen open with its unsaved changes.
     */
    override fun onWarningDialogDismiss() {
    }

    override fun isSecure(): Boolean = true

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun canRefresh(): Boolean = false

    override fun getTitleString(): String {
        return getString(R.string.emergency_contacts)
    }

    override fun usesAndroidPermissionDelegate(): Boolean = true

    /**
     * The single-thread executor makes the presenter's background tasks run one at a time in
     * submission order.
     */
    override fun createPresenter(): CSEmergencyContactsPresenterImpl {
        return CSEmergencyContactsPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            Executors.newSingleThreadExecutor()
        )
    }

    private fun createWarningDialog(): AlarmDialogFragmentNew {
        // Request code 2 marks the unsaved-changes warning; it has no extra args, so
        // onDialogFinished sends its result to onWarningDialogFinished.
        return AlarmDialogFragmentNew.Builder(this, 2)
            .message(R.string.scenes_save_changes_warning_text)
            .positiveButton(R.string.text_confirm)
            .negativeButton(R.string.cancel)
            .build() as AlarmDialogFragmentNew
    }

    /**
     * Request code 1 and the EXTRA_SAVE_AS_ECV flag in the extra args are what onDialogFinished
     * reads back to tell this dialog's result apart.
     */
    private fun createAddContactDialog(isEmergencyContactVersoon: Boolean): AlarmDialogFragmentNew {
        val extraArgs = Bundle().apply {
            putBoolean("EXTRA_SAVE_AS_ECV", isEmergencyContactVersoon)
        }

        return AlarmDialogFragmentNew.Builder(this, 1)
            .title(R.string.cs_add_emergency_contact_text)
            .extraArgs(extraArgs)
            .positiveButton(R.string.cs_add_from_contacts_text)
            .neutralButton(R.string.cs_cancel_text_capital)
            .negativeButton(R.string.cs_add_manually_text)
            .stackButtons(true)
            .build() as AlarmDialogFragmentNew
    }
}
