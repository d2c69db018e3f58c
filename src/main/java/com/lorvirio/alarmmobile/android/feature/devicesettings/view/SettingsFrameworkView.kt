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

/**
 * Typed to SettingsFrameworkPresenter, which is itself typed to this view, so the two are used
 * only as a pair.
 */
interface SettingsFrameworkView : AlarmView<SettingsFrameworkPresenter> {

    fun setupFragmentTitle(title: String)

    /**
     * title, fileTag and settingKey are all Strings, so their order matters; named arguments keep
     * Kotlin callers from swapping them silently.
     */
    fun launchSettingsFrameworkFragment(
        title: String,
        settingTemplate: SettingTemplateInfo,
        requestType: SettingsListRequestTypeEnum,
        isEditable: Boolean,
        fileTag: String,
        settingKey: String
    )

    fun showDiscardLocalChangesDialog()

    fun showRemindMeAgainConfirmationDialog()

    fun showViewMaintenanceRecordConfirmationDialog(recordID: String)

    fun speak(message: String)

    fun showProgressBar(show: Boolean)

    fun launchDropdownDialog(item: DropdownSettingItemRow, settingKey: String, fileName: String)

    /**
     * groupId is a String here, while showWebViewSetting takes an Int formId.
     */
    fun showStandAloneSetting(
        title: String,
        requestType: SettingsListRequestTypeEnum,
        groupId: String,
        settingKey: String,
        isEditable: Boolean
    )

    fun showWebViewSetting(formId: Int, settingKey: String)

    /**
     * isEditable, isWebForm and isSignature are adjacent Booleans, so passing them by position
     * risks a silent mix-up.
     */
    fun showGroupSettings(
        title: String,
        requestType: SettingsListRequestTypeEnum,
        groupId: String,
        settingKey: String,
        isEditable: Boolean,
        isWebForm: Boolean,
        isSignature: Boolean
    )

    fun hideLoading()

    fun showLoading()

    fun animateLoadingAtTop()

    fun cancelAnimateLoadingAtTop()

    fun enableEditButton(show: Boolean)

    fun enableSaveButton(show: Boolean)

    fun enableAddButton(show: Boolean)

    fun enableInfoButton(show: Boolean)

    fun showGroupDeleteConfirmationDialog()

    fun setUpdatedAtAttributes(visible: Boolean, dateText: String)

    /**
     * Unlike setUpdatedAtAttributes, this takes the time as a separate text next to the date.
     */
    fun setUpdatedAtOtherThanTodayAttributes(visible: Boolean, dateText: String, timeText: String)

    fun setDescriptionAttributes(visible: Boolean, text: String)

    fun setWarningAttributes(visible: Boolean, text: String)

    fun finishFragment(shouldApply: Boolean)

    fun showSettingChangedMessage(message: String)

    fun showErrorText(text: String)

    /**
     * The downloaded-images group IDs come first, then type and groupId, both plain Strings.
     */
    fun followGroupChain(downloadedImagesGroupId: List<String>, type: String, groupId: String)

    fun setAdapter(items: ArrayList<SettingPresentable>)

    fun showDropdownDialog(presentable: DropdownSettingPresentable)

    fun showDatePickerDialog(date: Date, selectedDate: String)

    fun openDocumentPicker()

    fun openDocumentIntroScreen()

    /**
     * This is the only member that returns a value, letting the presenter obtain the launcher from
     * the view.
     */
    fun getImagePickerLauncher(): ImagePickerLauncher

    fun showAvailableDocumentsBottomSheet(items: List<BottomSheetItem>)

    fun hideAvailableDocumentsBottomSheet()

    fun goToDocumentImagesPreview(
        imagesList: List<DocumentPhotoUriFile>,
        startPosition: Int,
        maxAllowed: Boolean,
        title: String,
        settingKey: String,
        photoSettingImageDeletedCallback: PhotoSettingImageDeletedCallback
    )

    fun updateBottomItems(list: List<BottomGroupItem>)
}
