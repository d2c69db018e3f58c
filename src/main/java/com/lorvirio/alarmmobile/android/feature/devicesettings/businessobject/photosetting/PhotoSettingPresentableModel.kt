package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum

/**
 * What a photo setting row shows: the images it has at hand, the image ids still to download and
 * the cached ids the setting no longer names.
 */
class PhotoSettingPresentableModel(
    val isMultiItem: Boolean,
    val currentPhotos: ArrayList<DocumentPhotoUriFile>,
    val isEditable: Boolean,
    val shouldShowRequiredFieldsWarning: Boolean,
    val photosToBeDownloaded: ArrayList<Long>,
    val initialPhotos: ArrayList<Long>,
    val externalGroupDescription: String,
    val requestTypeEnum: SettingsListRequestTypeEnum
) {
    val showStandaloneAsClickableRow: Boolean
        get() = isMultiItem

    val shouldShowRequiredFieldWarning: Boolean
        get() = shouldShowRequiredFieldsWarning

    val documentImages: ArrayList<DocumentPhotoUriFile>
        get() = currentPhotos

    val toDownload: ArrayList<Long>
        get() = photosToBeDownloaded

    val title: String
        get() = externalGroupDescription
}
