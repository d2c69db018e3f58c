/*
 * Declares what the settings screen reports to its presenter: taps on standalone, group and web
 * view settings, value and dropdown changes, date picking, images added to or deleted from photo
 * settings, document creation and editing, and save or discard. Through AlarmPresenter it is typed
 * against SettingsFrameworkView and SettingsFrameworkClient. It also takes on
 * BottomItemActionCallback and ImagePickerLauncherPresenter, so one object serves the screen, its
 * bottom items and its image picker.
 */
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

interface SettingsFrameworkPresenter : AlarmPresenter<SettingsFrameworkView, SettingsFrameworkClient>,
    BottomItemActionCallback, ImagePickerLauncherPresenter {

    fun standAloneSettingClicked(settingId: String?)

    /**
     * The group is named by a String id. requestType is nullable, so an implementation has to
     * handle a call that carries no request type.
     */
    fun groupClicked(uniqueMobileGroupId: String?, isFromNewDocumentFlow: Boolean, requestType: SettingsListRequestTypeEnum?)

    /**
     * The form id is an Int, while the setting is named by its unique id.
     */
    fun webViewClicked(index: Int, settingId: String?)

    fun saveClicked()

    fun doNotSaveChangesClicked()

    /**
     * The setting key comes before the new value; both are Strings, so swapping them still
     * compiles.
     */
    fun settingValueChanged(settingId: String?, value: String?)

    fun showDatePicker(dateString: String?, settingId: String?)

    fun onAddImagesClicked(photoSettingId: String?)

    /**
     * photoSettingId is non-null here, unlike in onAddImagesClicked and
     * onPhotoSettingTitleClicked, while the deletion callback may be null.
     */
    fun onImageClicked(
        imageIndex: Int,
        canDelete: Boolean,
        photoSettingId: String,
        callback: PhotoSettingImageDeletedCallback?
    )

    fun onDropdownItemSelected(row: DropdownSettingItemRow?, value: String?)

    /**
     * The remaining image ids, the setting key and the image together identify which photo
     * setting lost which image.
     */
    fun onImageDeleted(
        newDocumentImagesIds: String,
        photoSettingId: String,
        file: DocumentPhotoUriFile?
    )

    fun onAllImagesDeleted(photoSettingId: String)

    fun onDropdownRowClicked(presentable: DropdownSettingPresentable?)

    fun onAddFilesClicked(photoSettingId: String?)

    fun onSetReminderSelected(selectedPostponeReminderValue: PostponeReminderPresetEnum)

    fun onDocumentTypeSelected(uniqueMobileGroupId: String)

    fun onAddNewDocumentClick()

    fun onPhotoSettingTitleClicked(photoSettingId: String?)

    /**
     * Image ids arrive here as a list of Longs, whereas onImageDeleted receives the remaining ids
     * as a single String.
     */
    fun getDocumentImages(imageIds: ArrayList<Long>)

    fun deleteCurrentGroup()

    fun invalidateState()

    /**
     * Picker results come in as DocumentStorageImageFile, a different type from the
     * DocumentPhotoUriFile that the other image members use.
     */
    fun handlePhotoSettingSelectedImages(selectedImages: List<DocumentStorageImageFile>, photoSettingId: String?)

    fun onIntroClick()

    fun onEditDocumentClick()

    /**
     * This is the only member that returns a value; every other member reports an event and
     * returns Unit.
     */
    fun shouldShowDiscardDialog(): Boolean

    fun onCreateOptionsMenu()
}
