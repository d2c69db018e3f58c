/*
 * Lists the screen operations a presenter can drive on the settings screen. These cover opening
 * stand-alone, web view and group screens or a chain of groups, and showing dialogs and bottom
 * sheets. They also toggle loading indicators and toolbar buttons, fill header text such as
 * updated-at, description and warning, bind the settings list and open the image preview. The
 * interface extends AlarmView typed with SettingsFrameworkPresenter, which pairs it with the
 * presenter interface that is typed back against this view. Nullable message and date parameters
 * let a caller pass nothing when no text is available.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.view

import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DropdownSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BottomSheetItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingTemplateInfo
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.BottomGroupItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.ImagePickerLauncher
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

import java.util.Date

interface SettingsFrameworkView : AlarmView<SettingsFrameworkPresenter> {

    /** The launcher that picks document photos for this screen's photo settings. */
    val imagePickerLauncher: ImagePickerLauncher

    fun setupFragmentTitle(title: String?)

    /**
     * Opens a template group (a document's form) on a new screen; the template info names the
     * group and document the screen's info button belongs to.
     */
    fun launchSettingsFrameworkFragment(
        templateGroupId: String,
        settingTemplateInfo: SettingTemplateInfo,
        targetEnum: SettingsListRequestTypeEnum,
        isAddNewDocumentFlow: Boolean,
        settingSaveSuccessMessage: String?,
        settingSaveFailureMessage: String?
    )

    fun showDiscardLocalChangesDialog()

    fun showRemindMeAgainConfirmationDialog()

    fun showViewMaintenanceRecordConfirmationDialog(targetDocumentId: String)

    fun speak(text: String?)

    fun showProgressBar(show: Boolean)

    /**
     * Takes a DropdownSettingItemRow together with the setting id and the current row key, whereas
     * showDropdownDialog takes a whole DropdownSettingPresentable.
     */
    fun launchDropdownDialog(dropdownSettingItemRow: DropdownSettingItemRow, settingId: String?, currentItemRowKey: String?)

    /**
     * The two save messages are nullable, and autoSaveOnChange is the only Boolean, so a
     * positional call cannot swap flags here.
     */
    fun showStandAloneSetting(
        settingId: String?,
        settingsListRequestTypeEnum: SettingsListRequestTypeEnum,
        saveSuccessMessage: String?,
        saveFailureMessage: String?,
        autoSaveOnChange: Boolean
    )

    fun showWebViewSetting(webViewId: Int, setting: String?)

    /**
     * Named arguments keep the adjacent Booleans apart: whether the new screen loads from the
     * backend, saves on each change, and is part of the add-new-document flow.
     */
    fun showGroupSettings(
        groupId: String?,
        targetType: SettingsListRequestTypeEnum,
        settingSaveSuccessMessage: String?,
        settingSaveFailureMessage: String?,
        shouldRequestDataFromBackend: Boolean,
        autoSaveOnSettingChange: Boolean,
        isFromNewDocumentFlow: Boolean
    )

    fun hideLoading()

    fun showLoading()

    fun animateLoadingAtTop()

    fun cancelAnimateLoadingAtTop()

    /**
     * Each of the four enable methods takes a Boolean named visible.
     */
    fun enableEditButton(visible: Boolean)

    fun enableSaveButton(visible: Boolean)

    fun enableAddButton(visible: Boolean)

    fun enableInfoButton(visible: Boolean)

    fun showGroupDeleteConfirmationDialog()

    /**
     * This variant takes one date string. The other-than-today variant takes a separate date and
     * time string, and each carries its own visible flag.
     */
    fun setUpdatedAtAttributes(visible: Boolean, date: String?)

    fun setUpdatedAtOtherThanTodayAttributes(visible: Boolean, date: String?, time: String?)

    fun setDescriptionAttributes(visible: Boolean, description: String?)

    fun setWarningAttributes(visible: Boolean, warning: String?)

    fun finishFragment(returnToFeatureScreen: Boolean)

    fun showSettingChangedMessage(message: String?)

    fun showErrorText(errorMessage: String?)

    /**
     * Opens the first group of the chain; the rest of the chain goes with it.
     */
    fun followGroupChain(groupsChain: List<String>, saveSuccessMessage: String?, saveFailureMessage: String?)

    /**
     * Takes a mutable ArrayList of SettingPresentable rather than a read-only List.
     */
    fun setAdapter(settingsList: ArrayList<SettingPresentable>)

    fun showDropdownDialog(setting: DropdownSettingPresentable)

    /**
     * Receives an already built Date, while the presenter's showDatePicker receives the date as a
     * String, so any parsing has to happen before this call.
     */
    fun showDatePickerDialog(selectedDate: Date, settingId: String?)

    fun openDocumentPicker()

    fun openDocumentIntroScreen()

    fun showAvailableDocumentsBottomSheet(bottomSheetItems: List<BottomSheetItem>)

    fun hideAvailableDocumentsBottomSheet()

    /**
     * The index, the editable flag, the photo setting id and the deletion callback match the types
     * of the presenter's onImageClicked parameters. This method adds the image list and a fragment
     * title.
     */
    fun goToDocumentImagesPreview(
        photoSettingImages: List<DocumentPhotoUriFile>,
        selectedIndex: Int,
        isEditable: Boolean,
        photoSettingId: String,
        fragmentTitle: String,
        documentImageDeletedCallback: PhotoSettingImageDeletedCallback?
    )

    /**
     * Accepts null as well as a list of items.
     */
    fun updateBottomItems(items: List<BottomGroupItem>?)
}
