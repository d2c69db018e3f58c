/*
 * Shows one level of a server-driven settings tree and serves as the view half of an MVP pair. The
 * presenter is built from the fragment arguments, decides what to show, and calls back into this
 * fragment to fill two recycler lists, toggle toolbar items, show dialogs and open further
 * screens. Drilling into a group or a standalone setting opens a new instance of this same
 * fragment through newInstance, whose argument keys are read back by createPresenter and
 * getPresenterKey, so the three must agree. Dialog results come back through onDialogFinished,
 * keyed by the integer tag each dialog was built with, and become presenter calls. Menu items and
 * adapters exist only after onCreateOptionsMenu and onViewCreated, so earlier presenter calls are
 * dropped by the null-safe accessors.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.DeviceSettingsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.BottomGroupItemsAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.BottomSheetItemAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.SettingItemsAdapter
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DropdownSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BottomSheetItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingTemplateInfo
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.BottomItemActionCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.BottomGroupItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPreviewFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.ImagePickerLauncherDefault
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.preview.HomeDocumentPreviewFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentIntroFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenterImpl
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.DateHelper
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.util.getMimeType
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.base.Strings
import java.util.Date

/**
 * The layout resource passed to AlarmMvpFragment is the one that binding binds below. This class
 * is both the fragment and the SettingsFrameworkView that the presenter drives.
 */
class SettingsFrameworkFragment :
    AlarmMvpFragment<SettingsFrameworkClient, SettingsFrameworkView, SettingsFrameworkPresenter>(R.layout.device_settings_layout),
    SettingsFrameworkView {
    private val binding by viewBinding(bindingFactory = DeviceSettingsLayoutBinding::bind)
    /**
     * Both adapters stay null until onViewCreated. View updates that arrive before then, such as
     * setAdapter or updateBottomItems, change nothing.
     */
    private var settingsAdapter: SettingItemsAdapter? = null
    private var bottomItemsAdapter: BottomGroupItemsAdapter? = null
    /**
     * These four toolbar items are assigned in onCreateOptionsMenu. The enable* methods use ?. on
     * them, so visibility changes requested before the menu exists are lost.
     */
    private var saveButton: MenuItem? = null
    private var infoButton: MenuItem? = null
    private var addButton: MenuItem? = null
    private var editButton: MenuItem? = null
    /**
     * Holds only the most recently shown sheet, which is the one hideAvailableDocumentsBottomSheet
     * cancels.
     */
    private var availableDocumentsBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Created on first access. It forwards the permission result from the image picker to the
     * presenter.
     */
    override val imagePickerLauncher by lazy {
        ImagePickerLauncherDefault(this) { presenter.onImagePickerRequestPermissionsResult(it) }
    }

    /**
     * Registered while the fragment is being constructed, as AndroidX requires
     * registerForActivityResult to be called before the fragment is created. A null uri, returned
     * when nothing was picked, is ignored.
     */
    private val pickFile =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {pdfFileUri ->
                val fileDescriptor =
                    requireContext().contentResolver.openAssetFileDescriptor(pdfFileUri, "r")
                // The descriptor is closed by use. If openAssetFileDescriptor returns null, the
                // size counts as 0 and the file goes on to the preview.
                val fileSize = fileDescriptor?.use { it.length } ?: 0L
                // Files larger than 30 MB are rejected
                if (fileSize.toFloat() / 1_000_000.0F > 30.0F) {
                    // Worked example: 31,500,000 bytes gives 31.5, which is over 30, so the file
                    // is rejected. Exactly 30,000,000 bytes gives 30.0, which is not greater than
                    // 30, so the file is accepted.
                    showGenericFragmentDialog(R.string.home_document_error_large_file)
                } else {
                    // Accepted files open in the document preview in UPLOAD mode and are not
                    // handed to the presenter here.
                    startNewFragment(
                        HomeDocumentPreviewFragment.newInstance(
                            pdfFileUri,
                            HomeDocumentPreviewFragment.PreviewCalledFrom.UPLOAD
                        ),
                        true
                    )
                }
            }
        }


    /**
     * Arguments are passed by position, so their order must match the
     * SettingsFrameworkPresenterImpl constructor. Each missing key falls back to the default given
     * in its call. INFO_BACKEND_REFERENCE_ID defaults to -1, and a null arguments bundle yields
     * the values after ?:. externalFile also grants read permission on the URI as a side effect.
     */
    override fun createPresenter(): SettingsFrameworkPresenter =
        SettingsFrameworkPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            DateHelper(),
            getSettingIdFromArguments(arguments),
            getGroupIdFromArguments(arguments),
            SettingsListRequestTypeEnum.fromInt(getSettingListRequestTypeIntFromArguments(arguments)),
            BundleUtils.getBoolean(arguments, "SHOULD_REQUEST_DATA_FROM_BACKEND", false),
            BundleUtils.getBoolean(arguments, "SETTING_AUTO_SAVE_ON_CHANGE", false),
            BundleUtils.getString(arguments, "SETTING_SAVE_SUCCESS_MESSAGE", null),
            BundleUtils.getString(arguments, "SETTING_SAVE_FAILURE_MESSAGE", null),
            BundleUtils.getBoolean(arguments, "RETURN_TO_FEATURE_SCREEN", false),
            BundleUtils.getBoolean(arguments, "IS_ADD_NEW_DOCUMENT_FLOW", false),
            arguments?.getLong("SELECTED_DOCUMENT_ID", -1) ?: 0,
            arguments?.getStringArrayList("GROUPS_ID_CHAIN"),
            arguments?.getString("INFO_GROUP_ID") ?: "",
            arguments?.getLong("INFO_BACKEND_REFERENCE_ID", -1) ?: -1,
            viewLocale,
            externalFile = arguments.getUriFromArguments()
        )


    /**
     * Collects results that the image selection screen left in PresenterCache under two mailbox
     * keys. This happens after super, so the presenter exists when they are handed over.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val selectedPhotos = PresenterMailboxDelegate<List<DocumentStorageImageFile>?>(
            "DOCUMENT_STORAGE_SELECTED_IMAGES"
        ).takeMailboxItem(PresenterCache)

        val photoSettingId = PresenterMailboxDelegate<String?>(
            "DOCUMENT_STORAGE_PHOTO_SETTING_ID"
        ).takeMailboxItem(PresenterCache)

        // The photos reach the presenter only when a list was waiting. photoSettingId may still be
        // null and is passed unchanged.
        if (selectedPhotos != null) presenter.handlePhotoSettingSelectedImages(selectedPhotos, photoSettingId)

        return view
    }

    /**
     * The presenter state is invalidated only once the fragment itself is destroyed, not when its
     * view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.invalidateState()
    }

    /**
     * Reads SETTING_REQUEST_TYPE from the arguments, defaulting to UNKNOWN, and uses that enum's
     * menuTitleResource.
     */
    override fun getMenuTitleResource(): Int {
        return SettingsListRequestTypeEnum
            .fromInt(getSettingListRequestTypeIntFromArguments(arguments))
            .menuTitleResource
    }

    override fun setupFragmentTitle(title: String?) {
        setActionBarText(title)
    }

    /**
     * Save and edit start hidden. The presenter then decides the visibility of all four items in
     * onCreateOptionsMenu, which is called last, through the enable* callbacks. Info and add are
     * built by initializeMenuGlyphButton with their click handlers already attached.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        saveButton = addStringMenuItem(menu, getString(R.string.save))
        saveButton!!.actionView?.setOnClickListener { presenter.saveClicked() }
        saveButton!!.isVisible = false

        editButton = addStringMenuItem(menu, getString(R.string.document_storage_edit_button_text))
        editButton!!.actionView?.setOnClickListener { presenter.onEditDocumentClick() }
        editButton!!.isVisible = false

        infoButton = initializeMenuGlyphButton(
            menu,
            3,
            R.string.document_storage_info_button_text,
            R.string.accessibility_info_new_document,
            GlyphConstants.INFO
        ) { presenter.onIntroClick() }

        addButton = initializeMenuGlyphButton(
            menu,
            1,
            R.string.document_storage_add_button_text,
            R.string.accessibility_add_new_document,
            GlyphConstants.ADD
        ) { presenter.onAddNewDocumentClick() }

        presenter.onCreateOptionsMenu()
    }

    /**
     * The settings list goes to SettingItemsAdapter, which gets the presenter to report row
     * interactions. The bottom group list goes to BottomGroupItemsAdapter. The cast throws
     * ClassCastException if the presenter does not implement BottomItemActionCallback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingItemsRecycler.apply {
            layoutManager = LinearLayoutManager(alarmActivity)
            addItemDecoration(ListDividerDecorator(alarmActivity))
            settingsAdapter = SettingItemsAdapter(presenter, viewLocale)
            adapter = settingsAdapter
        }

        binding.bottomItemsRecycler.apply {
            bottomItemsAdapter = BottomGroupItemsAdapter(presenter as BottomItemActionCallback)
            layoutManager = LinearLayoutManager(alarmActivity)
            adapter = bottomItemsAdapter
        }
    }

    override fun enableSaveButton(visible: Boolean) {
        saveButton?.isVisible = visible
    }

    override fun enableAddButton(visible: Boolean) {
        addButton?.isVisible = visible
    }

    override fun enableEditButton(visible: Boolean) {
        editButton?.isVisible = visible
    }

    override fun enableInfoButton(visible: Boolean) {
        infoButton?.isVisible = visible
    }

    override fun setWarningAttributes(visible: Boolean, warning: String?) {
        binding.warningLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.warningText.text = warning
    }

    override fun setDescriptionAttributes(visible: Boolean, description: String?) {
        binding.settingDescription.visibility = if (visible) View.VISIBLE else View.GONE
        binding.settingDescription.text = description
    }

    override fun setUpdatedAtAttributes(visible: Boolean, date: String?) {
        binding.dateUpdated.visibility = if (visible) View.VISIBLE else View.GONE
        // The text is set even when visible is false. It uses the format string that takes only a
        // date, while setUpdatedAtOtherThanTodayAttributes uses the one that takes a date and a
        // time.
        binding.dateUpdated.text = String.format(getString(R.string.setting_updated_at_no_date), date)
    }

    override fun setUpdatedAtOtherThanTodayAttributes(
        visible: Boolean,
        date: String?,
        time: String?
    ) {
        binding.dateUpdated.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dateUpdated.text = String.format(getString(R.string.setting_updated_at_with_date), date, time)
    }

    override fun showDiscardLocalChangesDialog() {
        // The tag is 2, which onDialogFinished handles as the unsaved changes warning.
        showFragmentDialog(DialogFactory.createWarningDialog(this, 2))
    }

    /**
     * Null or empty messages show no toast.
     */
    override fun showSettingChangedMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            showToastFromBackground(message)
        }
    }

    override fun animateLoadingAtTop() {
        showProgressIndicator(false)
    }

    override fun cancelAnimateLoadingAtTop() {
        hideProgressIndicator()
    }

    /**
     * Receiving a list always switches from the error view back to main content before the adapter
     * is filled.
     */
    override fun setAdapter(settingsList: ArrayList<SettingPresentable>) {
        binding.mainContent.visibility = View.VISIBLE
        binding.errorTextView.visibility = View.GONE
        settingsAdapter?.setSettingsList(settingsList)
    }

    /**
     * submitList hands the new list to the adapter's differ. A null list clears the bottom items.
     */
    override fun updateBottomItems(items: List<BottomGroupItem>?) {
        bottomItemsAdapter?.submitList(items)
    }

    override fun openDocumentPicker() {
        // Only PDF and plain text documents can be chosen. The result arrives in pickFile.
        pickFile.launch(arrayOf("application/pdf", "text/plain"))
    }

    /**
     * The tag is 6, which onDialogFinished turns into deleteCurrentGroup when resultCode is 1.
     * Because the dialog is not cancelable, it can only be closed through its buttons.
     */
    override fun showGroupDeleteConfirmationDialog() {
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, 6)
                .message(R.string.document_settings_delete_item_dialog_message)
                .positiveButton(R.string.document_settings_delete_item_confirmation)
                .negativeButton(R.string.cancel)
                .cancelable(false)
                .build() as AlarmDialogFragmentNew
        )
    }

    /**
     * The tag is 9. In onDialogFinished, resultCode 1 selects ONE_WEEK and 0 selects TOMORROW.
     * Other codes do nothing.
     */
    override fun showRemindMeAgainConfirmationDialog() {
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, 9)
                .message(R.string.document_settings_set_reminder_dialog_message)
                .positiveButton(R.string.document_settings_set_reminder_one_week)
                .neutralButton(R.string.cancel)
                .negativeButton(R.string.document_settings_set_reminder_tomorrow)
                .cancelable(false)
                .build() as AlarmDialogFragmentNew
        )
    }

    override fun openDocumentIntroScreen() {
        startNewFragment(
            HomeDocumentIntroFragment.newInstance(
                HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom.TOOLBAR
            ),
            true
        )
    }

    /**
     * Opens a settings screen for the target group right away, with a backend fetch and the
     * GET_CAR_SETTINGS_V2 request type. No dialog is shown.
     */
    override fun showViewMaintenanceRecordConfirmationDialog(targetDocumentId: String) {
        startNewFragment(
            newInstance(
                groupId = targetDocumentId,
                settingRequestType = SettingsListRequestTypeEnum.GET_CAR_SETTINGS_V2,
                shouldRequestDataFromBackend = true,
                saveSuccessMessage = null,
                saveFailureMessage = null,
                isGroupOnly = true
            ),
            true
        )
    }

    /**
     * Opens a single setting with an empty group id. isGroupOnly copies this fragment's
     * showBackArrow, so the child gets the same back-arrow state.
     */
    override fun showStandAloneSetting(
        settingId: String?,
        settingsListRequestTypeEnum: SettingsListRequestTypeEnum,
        saveSuccessMessage: String?,
        saveFailureMessage: String?,
        autoSaveOnChange: Boolean
    ) {
        val settingsFragmentToLaunch = newInstance(
            groupId = "",
            settingId = settingId,
            settingRequestType = settingsListRequestTypeEnum,
            autoSaveOnChange = autoSaveOnChange,
            saveSuccessMessage = saveSuccessMessage,
            saveFailureMessage = saveFailureMessage,
            isGroupOnly = showBackArrow()
        )
        startNewFragment(settingsFragmentToLaunch, true)
    }

    override fun showWebViewSetting(webViewId: Int, setting: String?) {
        startNewFragment(EmberWebViewFragment.newInstance(webViewId, setting, true), true)
    }

    /**
     * Same pattern as showStandAloneSetting, but keyed by group id. It also carries the backend
     * fetch and add-new-document flags into the child's arguments.
     */
    override fun showGroupSettings(
        groupId: String?,
        settingsListRequestTypeEnum: SettingsListRequestTypeEnum,
        saveSuccessMessage: String?,
        saveFailureMessage: String?,
        shouldRequestDataFromBackend: Boolean,
        autoSaveOnChange: Boolean,
        addNewDocumentFlow: Boolean

    ) {
        val settingsFragmentToLaunch: SettingsFrameworkFragment = newInstance(
            groupId = groupId,
            settingRequestType = settingsListRequestTypeEnum,
            autoSaveOnChange = autoSaveOnChange,
            saveSuccessMessage = saveSuccessMessage,
            saveFailureMessage = saveFailureMessage,
            shouldRequestDataFromBackend = shouldRequestDataFromBackend,
            isGroupOnly = showBackArrow(),
            addNewDocumentFlow = addNewDocumentFlow
        )
        startNewFragment(settingsFragmentToLaunch, true)
    }

    /**
     * The first id opens now and the whole chain travels in GROUPS_ID_CHAIN for the presenter to
     * continue. An empty list makes groupsChain[0] throw. All other arguments take newInstance
     * defaults.
     */
    override fun followGroupChain(
        groupsChain: List<String>,
        saveSuccessMessage: String?,
        saveFailureMessage: String?
    ) {
        startNewFragment(
            newInstance(
                groupId = groupsChain[0],
                groupsChain = ArrayList(groupsChain),
                saveSuccessMessage = saveSuccessMessage,
                saveFailureMessage = saveFailureMessage
            ),
            true
        )
    }

    /**
     * The back arrow, the back button and navigation reselection all defer to the same presenter
     * check.
     */
    override fun handleBackArrow(): Boolean {
        return presenter.shouldShowDiscardDialog()
    }

    override fun handleBackButton(): Boolean {
        return presenter.shouldShowDiscardDialog()
    }

    override fun handleNavigationReselected(): Boolean {
        return presenter.shouldShowDiscardDialog()
    }

    /**
     * The flag only chooses between the base class overload taking 2 and the one with no argument.
     */
    override fun finishFragment(returnToFeatureScreen: Boolean) {
        if (returnToFeatureScreen) {
            finishFragment(2)
        } else {
            finishFragment()
        }
    }

    override fun onDialogFinished(tag: Int, resultCode: Int, args: Intent) {
        when (tag) {
            // dropdown dialog
            0 -> {
                if (resultCode == 1) {
                    // When extra_args exists but has no row key, the key falls back to "". When
                    // extra_args is missing, both values are null.
                    val settingItemRowKey = args.getBundleExtra("extra_args")?.getString(
                        "DROPDOWN_SETTING_ITEM_ROW_KEY",
                        ""
                    )
                    val settingId = args.getBundleExtra("extra_args")?.getString("DROPDOWN_SETTING_ID")

                    presenter.settingValueChanged(settingId, settingItemRowKey)
                }
                // The adapter is refreshed whatever the result code, so a cancelled choice also
                // redraws from presenter state.
                settingsAdapter?.notifyDataSetChanged()
            }
            // unsaved changes warning
            2 -> {
                if (resultCode == 1) {
                    presenter.doNotSaveChangesClicked()
                }
            }
            // date picker dialog
            5 -> {
                // The setting id and date fields come back inside extra_args. This bundle is the
                // one showDatePickerDialog passed, with the picked values added.
                val dialogBundle = args.getBundleExtra("extra_args")
                if (dialogBundle != null) {
                    val settingId = dialogBundle.getString("DATE_PICKER_SETTING_ID")

                    when (resultCode) {
                        1 -> {
                            val year = dialogBundle.getInt("DATE_PICKER_YEAR")
                            val month = dialogBundle.getInt("DATE_PICKER_MONTH")
                            val day = dialogBundle.getInt("DATE_PICKER_DAY")
                            // The picked year, month and day are applied to the current Date, and
                            // the result is sent as an ISO string.
                            val selectedDate = AlarmDateUtils.setDateOnTime(Date(), year, month, day)
                            presenter.settingValueChanged(settingId, AlarmDateUtils.formatDateAsIsoString(selectedDate))
                        }
                        2 -> {
                            // Result code 2 clears the setting by sending an empty value.
                            presenter.settingValueChanged(settingId, "")
                        }
                    }
                }
                // The refresh runs even when the bundle is missing or the result code is neither 1
                // nor 2.
                settingsAdapter?.notifyDataSetChanged()
            }
            // delete group confirmation
            6 -> {
                if (resultCode == 1) {
                    presenter.deleteCurrentGroup()
                }
            }
            // document storage permissions dialog
            8 -> {
                if (resultCode == 1) {
                    presenter.onLaunchAppSettingsClicked()
                }
            }
            // remind me again confirmation
            9 -> {
                when (resultCode) {
                    0 -> {
                        presenter.onSetReminderSelected(PostponeReminderPresetEnum.TOMORROW)
                    }
                    1 -> {
                        presenter.onSetReminderSelected(PostponeReminderPresetEnum.ONE_WEEK)
                    }
                }
            }
            // dropdown multiselection dialog
            10 -> {
                if (resultCode == 1) {
                    // The keys are the same ordered list that showDropdownDialog stored, so
                    // position i in selected refers to key i.
                    val settingId = args.getBundleExtra("extra_args")?.getString("DROPDOWN_SETTING_ID")
                    val dropdownItemKeys =
                        args.getBundleExtra("extra_args")?.getStringArrayList("DROPDOWN_SETTING_ITEM_ROW_KEY")
                            ?: ArrayList()
                    val selected: BooleanArray =
                        args.getBooleanArrayExtra("selected_multi_choice_items")
                            ?: booleanArrayOf()

                    // Worked example: keys [a, b, c] with selected [true, false, true] give "a,c".
                    // An empty selection gives "".
                    val result = selected
                        .mapIndexed { index, isSelected -> if (isSelected) dropdownItemKeys[index] else null }
                        .filterNotNull()
                        .joinToString(separator = ",")
                    presenter.settingValueChanged(settingId, result)
                    settingsAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The current row key and setting id ride in the dialog bundle and come back under extra_args
     * for tag 0 in onDialogFinished.
     */
    override fun launchDropdownDialog(
        dropdownSettingItemRow: DropdownSettingItemRow,
        settingId: String?,
        currentItemRowKey: String?
    ) {
        val keyBundle = Bundle()
        keyBundle.putString("DROPDOWN_SETTING_ITEM_ROW_KEY", currentItemRowKey)
        keyBundle.putString("DROPDOWN_SETTING_ID", settingId)
        showFragmentDialog(
            DialogFactory.createDropdownDialog(
                this,
                0,
                keyBundle,
                dropdownSettingItemRow.dropdownSettingDialogInfo
            )
        )
    }

    /**
     * Tag 5 routes the result to the date picker branch of onDialogFinished. The bundle carries
     * the setting id through.
     */
    override fun showDatePickerDialog(selectedDate: Date, settingId: String?) {
        val dialogIdBundle = Bundle()
        dialogIdBundle.putString("DATE_PICKER_SETTING_ID", settingId)

        showFragmentDialog(
            DialogFactory.buildNoTitleTripleButtonDateDialog(
                selectedDate,
                0,
                listenerTag,
                5,
                dialogIdBundle,
            )
        )
    }

    /**
     * Builds a new BottomSheetDialog on every call. Item taps go to the presenter through
     * BottomSheetItemAdapter. If the layout lacks document_types_recycler_view, the sheet still
     * shows, but it is empty.
     */
    override fun showAvailableDocumentsBottomSheet(bottomSheetItems: List<BottomSheetItem>) {
        availableDocumentsBottomSheetDialog = BottomSheetDialog(alarmActivity)
        val bottomSheet = availableDocumentsBottomSheetDialog
        bottomSheet?.setContentView(R.layout.document_settings_bottomsheet_dialog)
        val documentImageRecyclerView = bottomSheet?.findViewById<RecyclerView>(R.id.document_types_recycler_view)
        val documentImageRecyclerAdapter = BottomSheetItemAdapter(bottomSheetItems, presenter)
        if (documentImageRecyclerView != null) {
            documentImageRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (documentImageRecyclerView != null) {
            documentImageRecyclerView.adapter = documentImageRecyclerAdapter
        }
        bottomSheet?.show()
    }

    override fun hideAvailableDocumentsBottomSheet() {
        availableDocumentsBottomSheetDialog?.cancel()
    }

    /**
     * The list must not be empty, because first() throws. Only the first file's MIME type picks
     * the screen. For example, "application/pdf" contains "pdf", while a null type counts as false
     * and opens the image preview. Either screen receives the deletion callback.
     */
    override fun goToDocumentImagesPreview(
        photoSettingImages: List<DocumentPhotoUriFile>,
        selectedIndex: Int,
        isEditable: Boolean,
        photoSettingId: String,
        fragmentTitle: String,
        documentImageDeletedCallback: PhotoSettingImageDeletedCallback?
    ) {
        // PDF and plain text files open in the document preview instead of the image preview
        val isPdfOrTxt = photoSettingImages.first().fileUri.getMimeType(requireContext())?.let { mime ->
            listOf("pdf", "text").any { mime.contains(it) }
        } ?: false

        if (isPdfOrTxt) {
            startNewFragment(
                HomeDocumentPreviewFragment.newInstance(
                    photoSettingImages.first().fileUri,
                    if (isEditable) HomeDocumentPreviewFragment.PreviewCalledFrom.EDIT
                    else HomeDocumentPreviewFragment.PreviewCalledFrom.VIEW
                ).also { it.setImageDeletionCallback(documentImageDeletedCallback) },
                true
            )
        } else startNewFragment(
            DocumentImagesPreviewFragment.newInstance(
                images = ArrayList(photoSettingImages),
                selectedImageIndex = selectedIndex,
                isEditMode = isEditable,
                photoSettingId = photoSettingId,
                fragmentTitle = fragmentTitle
            ).also { it.setImageDeletionCallback(documentImageDeletedCallback) },
            true
        )
    }

    /**
     * Hides content and progress. The error text is replaced only when the message is not null or
     * empty, otherwise the previous text stays.
     */
    override fun showErrorText(errorMessage: String?) {
        binding.mainContent.visibility = View.GONE
        binding.errorTextView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

        if (!Strings.isNullOrEmpty(errorMessage)) {
            binding.errorTextView.text = errorMessage
        }
    }

    /**
     * Content and progress bar are mutually exclusive here, and the error view is always hidden.
     */
    override fun showProgressBar(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.mainContent.visibility = if (show) View.GONE else View.VISIBLE
        binding.errorTextView.visibility = View.GONE
    }

    /**
     * Save is hidden while the loading bar shows. hideLoading makes it visible again whatever its
     * visibility was before.
     */
    override fun showLoading() {
        saveButton?.isVisible = false
        showLoadingBar()
    }

    override fun hideLoading() {
        saveButton?.isVisible = true
        hideLoadingBar()
    }

    /**
     * Joins the class simple name, the request type int, the group id, the setting id and the
     * add-new flag with spaces. Fragments opened with the same values get the same key, and an
     * empty setting id leaves two adjacent spaces.
     */
    override fun getPresenterKey(): String = (
            SettingsFrameworkFragment::class.java.simpleName + " " + getSettingListRequestTypeIntFromArguments(
                arguments
            ) + " " + getGroupIdFromArguments(arguments) + " " + getSettingIdFromArguments(arguments) + " " + getIsAddNewDocumentFlow(
                arguments
            )
            )

    /**
     * Worked example: currentValue "a, c" splits on commas with surrounding whitespace into [a,
     * c]. For keys [a, b, c], rowStates is then [true, false, true]. An empty currentValue splits
     * into [""], which the filter removes, so every row starts unchecked.
     */
    override fun showDropdownDialog(setting: DropdownSettingPresentable) {
        val dropdownSettingName = setting.title
        val itemRowKeys = setting.dropdownSettingItems.map { it.key }
        val labels = setting.dropdownSettingItems.map { it.dropdownItemText }
        val currentlySelected = setting.currentValue.split("\\s*,\\s*".toRegex()).filter { it.isNotEmpty() }
        val rowStates = (itemRowKeys.map { itemRowKey ->
            currentlySelected.contains(itemRowKey)
        }).toBooleanArray()

        // The keys are stored in the same order as labels and rowStates, which the tag 10 branch
        // of onDialogFinished relies on to map checked positions back to keys.
        val info = Bundle().apply {
            putString("DROPDOWN_SETTING_ID", setting.uniqueMobileSettingId)
            putStringArrayList("DROPDOWN_SETTING_ITEM_ROW_KEY", ArrayList(itemRowKeys))
        }
        showFragmentDialog(
            DialogFactory.buildDropdownSettingDialog(
                GenericDialogInfo(
                    this,
                    10
                ),
                dropdownSettingName,
                labels,
                rowStates,
                info
            )
        )
    }

    /**
     * The new screen always gets returnToFeatureScreen true and no back arrow. The info button's
     * group and backend reference come from the template.
     */
    override fun launchSettingsFrameworkFragment(
        groupId: String,
        settingTemplateInfo: SettingTemplateInfo,
        settingsListRequestTypeEnum: SettingsListRequestTypeEnum,
        isAddNewDocumentFlow: Boolean,
        saveSuccessMessage: String?,
        saveFailureMessage: String?
    ) {
        startNewFragment(
            newInstance(
                groupId = groupId,
                settingRequestType = settingsListRequestTypeEnum,
                isGroupOnly = false,
                returnToFeatureScreen = true,
                addNewDocumentFlow = isAddNewDocumentFlow,
                saveSuccessMessage = saveSuccessMessage,
                saveFailureMessage = saveFailureMessage,
                groupForInfoButton = settingTemplateInfo.groupId,
                backendReferenceIdForInfoButton = settingTemplateInfo.backendReferenceId
            ),
            true
        )
    }

    private fun getSettingIdFromArguments(fragmentArguments: Bundle?): String {
        return BundleUtils.getString(fragmentArguments, "SETTING_ID", "")
    }

    private fun getGroupIdFromArguments(fragmentArguments: Bundle?) =
        BundleUtils.getString(fragmentArguments, "GROUP_ID", "")

    /**
     * Falls back to UNKNOWN's int when SETTING_REQUEST_TYPE is absent.
     */
    private fun getSettingListRequestTypeIntFromArguments(fragmentArguments: Bundle?): Int {
        return BundleUtils.getInt(
            fragmentArguments,
            "SETTING_REQUEST_TYPE",
            SettingsListRequestTypeEnum.UNKNOWN.toInt()
        )
    }

    /**
     * Parses EXTERNAL_URI_FILE and, when present, grants this app's own package read permission on
     * it. requireContext throws if called before the fragment is attached.
     */
    private fun Bundle?.getUriFromArguments(): Uri? {
        val uri = this?.getString("EXTERNAL_URI_FILE")?.let { Uri.parse(it) }
        uri?.let {
            requireContext().grantUriPermission(
                requireContext().packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        return uri
    }

    private fun getIsAddNewDocumentFlow(fragmentArguments: Bundle?): Boolean {
        return BundleUtils.getBoolean(fragmentArguments, "IS_ADD_NEW_DOCUMENT_FLOW", false)
    }

    fun checkForShowBackArrowInArgs(): Boolean {
        return true
    }

    /**
     * Returns an empty string. The visible title is set through setupFragmentTitle instead.
     */
    override fun getTitleString(): String {
        return ""
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun usesAndroidPermissionDelegate(): Boolean {
        return true
    }


    /**
     * The keys written by newInstance are the ones read back by createPresenter, getPresenterKey
     * and the argument helpers above. Renaming one side breaks the other.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            groupId: String?,
            settingId: String? = "",
            settingRequestType: SettingsListRequestTypeEnum =
                SettingsListRequestTypeEnum.GET_CAR_SETTINGS_V2,
            shouldRequestDataFromBackend: Boolean = false,
            autoSaveOnChange: Boolean = false,
            saveSuccessMessage: String?,
            saveFailureMessage: String?,
            isGroupOnly: Boolean = true,
            returnToFeatureScreen: Boolean = false,
            addNewDocumentFlow: Boolean = false,
            selectedDocumentId: Long = -1L,
            groupsChain: ArrayList<String>? = null,
            groupForInfoButton: String? = null,
            backendReferenceIdForInfoButton: Long? = null,
            uriFile: String? = null
        ): SettingsFrameworkFragment {
            val baseSettingsFragment = SettingsFrameworkFragment()
            val bundle = Bundle()
            bundle.putString("GROUP_ID", groupId)
            bundle.putString("SETTING_ID", settingId)
            bundle.putInt("SETTING_REQUEST_TYPE", settingRequestType.toInt())
            bundle.putBoolean("SHOULD_REQUEST_DATA_FROM_BACKEND", shouldRequestDataFromBackend)
            bundle.putBoolean("SETTING_AUTO_SAVE_ON_CHANGE", autoSaveOnChange)
            bundle.putString("SETTING_SAVE_SUCCESS_MESSAGE", saveSuccessMessage)
            bundle.putString("SETTING_SAVE_FAILURE_MESSAGE", saveFailureMessage)
            // isGroupOnly is stored under EXTRA_SHOW_BACK_ARROW, not under a key of its own name.
            bundle.putBoolean("EXTRA_SHOW_BACK_ARROW", isGroupOnly)
            bundle.putBoolean("RETURN_TO_FEATURE_SCREEN", returnToFeatureScreen)
            bundle.putBoolean("IS_ADD_NEW_DOCUMENT_FLOW", addNewDocumentFlow)
            bundle.putLong("SELECTED_DOCUMENT_ID", selectedDocumentId)
            // The chain, the info group and the backend reference id are stored with
            // putSerializable. Null values are stored as null entries.
            bundle.putSerializable("GROUPS_ID_CHAIN", groupsChain)
            bundle.putSerializable("INFO_GROUP_ID", groupForInfoButton)
            bundle.putSerializable("INFO_BACKEND_REFERENCE_ID", backendReferenceIdForInfoButton)
            bundle.putString("EXTERNAL_URI_FILE", uriFile)

            baseSettingsFragment.arguments = bundle
            return baseSettingsFragment
        }
    }
}
