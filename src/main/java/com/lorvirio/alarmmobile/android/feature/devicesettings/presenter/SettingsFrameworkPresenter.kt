package com.lorvirio.alarmmobile.android.feature.devicesettings.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DropdownSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.BottomItemActionCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.ImagePickerLauncherPresenter
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for a settings list screen; it also receives bottom-item actions and image-picker
 * events through the two interfaces it extends.
 */
interface SettingsFrameworkPresenter : AlarmPresenter<SettingsFrameworkView, SettingsFrameworkClient>,
    BottomItemActionCallback, ImagePickerLauncherPresenter {

    fun standAloneSettingClicked(settingKey: String)

    fun groupClicked(groupID: String, isRefresh: Boolean, requestType: SettingsListRequestTypeEnum)

    /**
     * The group ID is an Int here but a String in groupClicked, so the two kinds of ID cannot be
     * passed interchangeably.
     */
    fun webViewClicked(groupID: Int, settingKey: String)

    fun saveClicked()

    fun doNotSaveChangesClicked()

    /**
     * The new value comes before the setting key; both are Strings, so swapping them still
     * compiles.
     */
    fun settingValueChanged(value: String, settingKey: String)

    fun showDatePicker(datePickerTitle: String, dateLabel: String)

    fun onAddImagesClicked(settingKey: String)

    fun onImageClicked(
        numberToShowOfMaxAllowed: Int,
        maxAllowed: Boolean,
        title: String,
        photoSettingImageDeletedCallback: PhotoSettingImageDeletedCallback
    )

    fun onDropdownItemSelected(item: DropdownSettingItemRow, settingKey: String)

    /**
     * The title, setting key and image together identify which photo setting lost which image.
     */
    fun onImageDeleted(
        currentTitle: String,
        photoSettingKey: String,
        image: DocumentPhotoUriFile
    )

    fun onAllImagesDeleted(settingKey: String)

    fun onDropdownRowClicked(presentable: DropdownSettingPresentable)

    fun onAddFilesClicked(settingKey: String)

    fun onSetReminderSelected(preset: PostponeReminderPresetEnum)

    fun onDocumentTypeSelected(label: String)

    fun onAddNewDocumentClick()

    fun onPhotoSettingTitleClicked(tag: String)

    /**
     * Documents are identified by Long IDs here, unlike the String setting keys used elsewhere in
     * this interface.
     */
    fun getDocumentImages(documents: ArrayList<Long>)

    fun deleteCurrentGroup()

    fun invalidateState()

    fun handlePhotoSettingSelectedImages(imageList: List<DocumentStorageImageFile>, fileTag: String)

    fun onIntroClick()

    fun onEditDocumentClick()

    /**
     * This is the only query on the presenter; every other member returns Unit.
     */
    fun shouldShowDiscardDialog(): Boolean

    fun onCreateOptionsMenu()
}
